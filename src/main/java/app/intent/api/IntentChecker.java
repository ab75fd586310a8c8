/*
 * Declares a single readiness query that implementers answer with a boolean.
 */
package app.intent.api;

public interface IntentChecker {
    boolean isReady();
}
