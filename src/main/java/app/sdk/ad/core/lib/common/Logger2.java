/*
 * An empty subclass of the base Logger2, adding no members.
 */
package app.sdk.ad.core.lib.common;

public class Logger2 extends adsdk.core.lib.common.base.util.Logger2 {
}
