/*
 * Class initialization sets INDEX to 0, then hands new r0_2(6) to z3_2.d.
 */
package setup;

import com.google.android.gms.internal.measurement.z3_2;

import z.r0_2;

public abstract class InitConstants {
    public static final int INDEX;

    static {
        INDEX = 0;
        z3_2.d(new r0_2(6));
    }
}
