/*
 * Handles the landing page's downloadStart call. After the LPJsCallee base handling runs, it takes
 * what cloneByJson returns for the held ad info, stamps that object with the current time and
 * hands it to EventMessage.dispatchAd, leaving the adInfo field itself unstamped.
 */
package app.ads.sdk.core.internal.web.callee;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ads.sdk.core.internal.event.EventMessage;

public class AdError extends LPJsCallee {
    public BaseAdInfo adInfo;

    public AdError(Context context, WebView webView, BaseAdInfo adInfo) {
        super(context, webView);
        this.adInfo = adInfo;
    }

    /**
     * 当js层访问Api：downloadStart()时，记录开始时间并分发广告信息的副本。
     */
    @Override
    public void downloadStart(String downloadUrl) {
        super.downloadStart(downloadUrl);
        BaseAdInfo cloneAdInfo = cloneInfo(adInfo);
        // With a null adInfo no time is set, yet dispatchAd still runs and receives null.
        if (cloneAdInfo != null) {
            cloneAdInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        EventMessage.getInstance().dispatchAd(cloneAdInfo);
    }

    public final BaseAdInfo cloneInfo(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return null;
        }
        return baseAdInfo.cloneByJson();
    }
}
