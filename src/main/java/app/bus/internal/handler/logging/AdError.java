/*
 * Contract for a log sink that takes a priority, tag, message and optional throwable.
 */
package app.bus.internal.handler.logging;

public interface AdError {
    void log(int priority, String tag, String message, Throwable throwable);
}
