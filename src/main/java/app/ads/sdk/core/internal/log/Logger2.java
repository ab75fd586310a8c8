/*
 * Inherits its parent logger unchanged; it declares no members.
 */
package app.ads.sdk.core.internal.log;

public class Logger2 extends app.sdk.core.common.base.util.Logger2 {
}
