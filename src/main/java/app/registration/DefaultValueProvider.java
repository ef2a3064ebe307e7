/*
 * Zero-argument function whose invoke result depends on the integer id fixed at construction. Ids
 * 0, 1 and 3 pass a v_2 built from an empty string, 6 and 0L to i1.b_2.k. Every other id passes
 * Boolean.FALSE instead.
 */
package app.registration;

import h3.v_2;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    public final int $r8$classId;

    public DefaultValueProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return i1.b_2.k(new v_2("", 6, 0L));
            case 1:
                return i1.b_2.k(new v_2("", 6, 0L));
            case 2:
                return i1.b_2.k(Boolean.FALSE);
            case 3:
                return i1.b_2.k(new v_2("", 6, 0L));
            case 4:
                return i1.b_2.k(Boolean.FALSE);
            case 5:
                return i1.b_2.k(Boolean.FALSE);
            // Ids 2, 4 and 5 and any unlisted value, including negatives, reach the same false
            // value.
            default:
                return i1.b_2.k(Boolean.FALSE);
        }
    }
}
