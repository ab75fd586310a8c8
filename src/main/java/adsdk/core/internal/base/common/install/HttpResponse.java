/*
 * getTimestamp is the inherited getRequestTime under another name.
 */
package adsdk.core.internal.base.common.install;

public class HttpResponse extends app.sdk.ads.popup.core.model.HttpResponse {
    public long getTimestamp() {
        return getRequestTime();
    }
}
