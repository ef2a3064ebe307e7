/*
 * Holds one shared size constant, set once to 2 in a static initializer.
 */
package app.async;

public abstract class Dimens {
    public static final float SIZE;

    static {
        SIZE = 2;
    }
}
