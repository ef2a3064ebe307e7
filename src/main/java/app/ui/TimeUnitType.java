/*
 * Wraps an int with value equality and a label: 0 prints Hour, 1 prints Minute and any other value
 * gives an empty label.
 */
package app.ui;

public final class TimeUnitType {
    public final int value;

    public TimeUnitType(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TimeUnitType) {
            int value = ((TimeUnitType) o).value;
            if (this.value == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal values hash equally, as equals
        // requires.
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        int state = this.value;
        String label;
        if (state == 0) {
            label = "Hour";
        } else if (state == 1) {
            label = "Minute";
        } else {
            label = "";
        }
        return label;
    }
}
