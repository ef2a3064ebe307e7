package app.logging;

import android.util.Log;

import crashevents.LogEvent;

/**
 * Accepts every event, but the only call made discards its result.
 */
public final class CrashlyticsLogger implements EventListener {
    @Override
    public final void onEvent(LogEvent event) {
        // Only the debug level check is left; nothing is logged.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
