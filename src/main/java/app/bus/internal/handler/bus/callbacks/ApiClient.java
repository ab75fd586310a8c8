/*
 * Callback contract with one no-argument execute method that returns nothing.
 */
package app.bus.internal.handler.bus.callbacks;

public interface ApiClient {
    void execute();
}
