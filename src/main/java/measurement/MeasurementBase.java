/*
 * Declares an abstract subclass of j4_2 that adds no members.
 */
package measurement;

import com.google.android.gms.internal.measurement.j4_2;

public abstract class MeasurementBase extends j4_2 {
}
