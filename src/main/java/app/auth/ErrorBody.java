/*
 * Holds an optional name; when bit 0 of the field-presence mask is clear, name is null whatever
 * argument was passed.
 */
package app.auth;

@hk.g_2
public final class ErrorBody {
    public static final ErrorBodyCompanion Companion;
    public final String name;

    static {
        Companion = new ErrorBodyCompanion();
    }

    public ErrorBody(int mask, String name) {
        if ((mask & 1) == 0) {
            this.name = null;
            return;
        }
        this.name = name;
    }
}
