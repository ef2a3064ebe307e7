/*
 * Receives logging events one at a time through onEvent.
 */
package app.logging;

import crashevents.LogEvent;

public interface EventListener {
    public abstract void onEvent(LogEvent event);
}
