/*
 * Declares no fields or methods.
 */
package adsdk.core.callback.ad.listener.result;

public class CallbackResult {
}
