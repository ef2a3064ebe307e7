package app.claim.ui;

import app.claim.Claim;

import com.google.android.gms.internal.measurement.e5;

import java.util.Comparator;

// Orders claims by declaration date, newest first.
public final class DateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The claims are passed second one first; swapping them would change the order.
        return e5.n(((Claim) obj2).declarationDate, ((Claim) obj).declarationDate);
    }
}
