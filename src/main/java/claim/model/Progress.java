/*
 * Wraps a single int and compares by that value alone, so equal values give equal objects and
 * equal hash codes, and toString shows the value.
 */
package claim.model;

public final class Progress {
    public final int value;

    public Progress(int value) { this.value = value; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Progress)) return false;
        Progress o = (Progress) other;
        return this.value == o.value;
    }

    @Override
    public final int hashCode() { return Integer.hashCode(value); }

    @Override
    public final String toString() { return "Progress(value=" + value + ")"; }
}
