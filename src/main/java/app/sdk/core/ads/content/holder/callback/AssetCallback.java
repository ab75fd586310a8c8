/*
 * Declares an empty class with no fields or methods of its own.
 */
package app.sdk.core.ads.content.holder.callback;

public class AssetCallback {
}
