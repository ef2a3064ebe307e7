/*
 * Orders Map.Entry objects by their String keys, passing both keys to e5.n; non-String keys throw
 * ClassCastException.
 */
package app.logging2;

import com.google.android.gms.internal.measurement.e5;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return e5.n((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
    }
}
