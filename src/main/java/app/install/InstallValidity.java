/*
 * Pairs a validity flag with a message; equality, hashing and the text form are all derived from
 * both fields.
 */
package app.install;

public final class InstallValidity {
    public final boolean isValid;
    public final String message;

    public InstallValidity(String message, boolean isValid) {
        this.isValid = isValid;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InstallValidity) {
                InstallValidity installValidity = (InstallValidity) obj;
                if (this.isValid == installValidity.isValid && this.message.equals(installValidity.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines both fields, so equal objects get equal hashes; message must be non-null,
        // because both this and equals dereference it.
        return this.message.hashCode() + (Boolean.hashCode(this.isValid) * 31);
    }

    public final String toString() {
        return "InstallValidity(isValid=" + this.isValid + ", message=" + this.message + ")";
    }
}
