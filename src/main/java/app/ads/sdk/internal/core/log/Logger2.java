/*
 * Inherits its parent logger unchanged; it declares no members.
 */
package app.ads.sdk.internal.core.log;

public class Logger2 extends adsdk.client.core.common.internal.util.Logger2 {
}
