/*
 * An empty class that declares no fields or methods.
 */
package app.ads.sdk.internal.core.model;

public class CacheCallback {
}
