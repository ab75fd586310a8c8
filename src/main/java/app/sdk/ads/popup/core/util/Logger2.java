/*
 * An empty subclass of the internal Logger2; all behaviour is inherited.
 */
package app.sdk.ads.popup.core.util;

public class Logger2 extends adsdk.core.base.common.internal.utils.Logger2 {
}
