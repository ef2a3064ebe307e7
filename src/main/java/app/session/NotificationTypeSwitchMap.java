/*
 * Builds one int table, once at class load, indexed by NotificationType ordinal. GENERAL maps to
 * 1, FALLBACK to 2, and every other constant stays 0.
 */
package app.session;

import com.google.firebase.sessions.SharedSessionRepositoryImpl;

// Maps notification type ordinals to switch case numbers.
public abstract class NotificationTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$firebase$sessions$SharedSessionRepositoryImpl$NotificationType;

    static {
        // Sizing by values().length gives every constant a slot. A NoSuchFieldError for a constant
        // missing at run time is caught, so its slot keeps 0.
        int[] table = new int[SharedSessionRepositoryImpl.NotificationType.values().length];
        try {
            table[SharedSessionRepositoryImpl.NotificationType.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[SharedSessionRepositoryImpl.NotificationType.FALLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$firebase$sessions$SharedSessionRepositoryImpl$NotificationType = table;
    }
}
