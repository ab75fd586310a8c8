/*
 * Callback receiving a single boolean result, named loaded.
 */
package adsdk.client.core.common.internal.helper;

public interface ResultCallback {

    void onResult(boolean loaded);

}
