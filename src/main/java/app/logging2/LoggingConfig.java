/*
 * Mutable HTTP client logging settings: a logger left null until set, filter and sanitizer lists,
 * a fixed Default format, and a level that starts at HEADERS.
 */
package app.logging2;

import io.ktor.client.plugins.logging.LogLevel;
import io.ktor.client.plugins.logging.LoggingFormat;

import java.util.ArrayList;

import app.util.multi.TaggedHolder;

public final class LoggingConfig {
    public TaggedHolder logger;
    public final ArrayList filters = new ArrayList();
    public final ArrayList sanitizers = new ArrayList();
    public final LoggingFormat format = LoggingFormat.Default;
    public LogLevel level = LogLevel.HEADERS;
}
