/*
 * ValueProvider whose value() returns, on every call, the string given at construction.
 */
package app.auth;

public final class TextValue implements ValueProvider {
    public final String value;

    public TextValue(String str) {
        this.value = str;
    }

    @Override
    public final String value() {
        return this.value;
    }
}
