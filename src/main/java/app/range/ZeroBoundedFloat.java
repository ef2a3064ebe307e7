/*
 * Models a closed float range from 0 to value whose contains and isEmpty tests go through
 * lessThanOrEquals. equals and hashCode treat every empty range alike.
 */
package app.range;

import kotlin.ranges.ClosedFloatingPointRange;

/* The range 0.0..value; all empty ranges compare equal. */
public final class ZeroBoundedFloat implements ClosedFloatingPointRange {
    public final float value;

    public ZeroBoundedFloat(float f) {
        this.value = f;
    }

    public final Float getEnd() {
        return this.value;
    }

    @Override
    public final Float getStart() {
        return 0.0f;
    }

    @Override
    public final Float getEndInclusive() {
        return this.value;
    }

    @Override
    public final boolean lessThanOrEquals(Comparable a, Comparable b) {
        return ((Float) a).floatValue() <= ((Float) b).floatValue();
    }

    @Override
    public final boolean contains(Comparable v) {
        // For value 2.5, contains(1f) is true and contains(3f) is false; a NaN argument fails both
        // comparisons.
        return lessThanOrEquals(getStart(), v) && lessThanOrEquals(v, getEndInclusive());
    }

    @Override
    public final boolean isEmpty() {
        // A negative or NaN value makes 0 <= value false, so the range is empty.
        return !lessThanOrEquals(getStart(), getEndInclusive());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ZeroBoundedFloat) {
            float value = this.value;
            if (!(0.0f <= value) && !(0.0f <= ((ZeroBoundedFloat) obj).value) || value == ((ZeroBoundedFloat) obj).value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Empty ranges share hash -1, matching equals. Otherwise, because Float.hashCode(0.0f) is
        // 0, the hash equals Float.hashCode(value).
        if (!(0.0f <= this.value)) {
            return -1;
        }
        return Float.hashCode(this.value) + (Float.hashCode(0.0f) * 31);
    }

    @Override
    public final String toString() {
        return "0.0.." + this.value;
    }
}
