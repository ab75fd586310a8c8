/*
 * Marker interface with no methods, so implementers need define nothing.
 */
package app.bus.internal.handler.bus.callbacks;

public interface ResultCallback {
}
