/*
 * Checked security exception that carries only a caller-supplied message.
 */
package app.biometric;

import java.security.GeneralSecurityException;

public final class SecurityFailureException extends GeneralSecurityException {
    public SecurityFailureException(String message) {
        super(message);
    }
}
