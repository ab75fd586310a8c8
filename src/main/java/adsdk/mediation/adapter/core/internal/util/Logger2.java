/*
 * Inherits its parent logger unchanged; it declares no members.
 */
package adsdk.mediation.adapter.core.internal.util;

public class Logger2 extends AdConfig.sdk.ads.core.internal.util.Logger2 {
}
