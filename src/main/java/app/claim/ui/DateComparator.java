/*
 * Comparator over Claim objects; any other argument type throws ClassCastException.
 */
package app.claim.ui;

import app.claim.Claim;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders claims by declaration date, newest first.
public final class DateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapping the arguments reverses order, and since compareValues ranks null lowest, claims
        // without a date sort last.
        return ComparisonsKt.compareValues(((Claim) obj2).getDeclarationDate(), ((Claim) obj).getDeclarationDate());
    }
}
