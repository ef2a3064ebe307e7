/*
 * Creates threads marked daemon or not as configured.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String prefix;

    public NamedThreadFactory(String prefix, boolean daemon) {
        this.prefix = prefix;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The prefix is the whole name, with no counter, so every thread from one factory shares
        // it.
        Thread thread = new Thread(runnable, this.prefix);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
