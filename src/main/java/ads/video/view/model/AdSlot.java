/*
 * Holds one native ad slot's style and platform tag and forwards its show, click and event reports
 * to the AdInfo2 request, skipping every report when the request is null.
 */
package ads.video.view.model;

import ad.sdk.core.dispatch.AdInfo2;

/** Where a native ad goes: its style, its platform's tag, and the game's request it reports to. */
public class AdSlot {
    private final int adStyle;
    private final String platformTag;
    private final AdInfo2 request;

    public AdSlot(int adStyle, String platformTag, AdInfo2 request) {
        this.adStyle = adStyle;
        this.platformTag = platformTag;
        this.request = request;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getPlatformTag() {
        return platformTag;
    }

    /**
     * A show is reported to the request as a success.
     */
    public void reportShow() {
        if (request != null) request.reportSuccess();
    }

    public void reportClick() {
        if (request != null) request.reportClick();
    }

    public void reportEvent(String stage, String msg, String code, String detail) {
        if (request != null) request.reportError(code, detail);
    }
}
