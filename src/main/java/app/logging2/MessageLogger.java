/*
 * Callback interface that receives one log message String per call.
 */
package app.logging2;

public interface MessageLogger {
    void log(String str);
}
