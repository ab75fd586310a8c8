/*
 * Wraps the game's dispatch request for one interstitial and registers itself in AdRegistry under
 * the request's id when it is built. The outcome is one-shot through the closed flag: the first
 * close or failure releases the id from the registry and reports to the game. Any later close or
 * failure is ignored. A close after onAdFinished counts as success; any other close is an error.
 */
package ads.sdk.ad.model;

import ad.sdk.core.dispatch.AdInfo2;

/** An interstitial request as the mediation adapter sees it; its outcome goes to the game's request. */
public class AdInfo {
    public interface ReadyListener {
        void onReady(AdInfo info);
    }

    private final AdInfo2 request;
    private final String unitId;
    private final ReadyListener readyListener;
    public boolean loaded;
    public boolean shown;
    public boolean finished;
    public boolean closed;

    public AdInfo(AdInfo2 request, String unitId, ReadyListener readyListener) {
        this.request = request;
        this.unitId = unitId;
        this.readyListener = readyListener;
        // A second AdInfo built for the same request replaces the first in the registry.
        AdRegistry.getInstance().register(this);
    }

    public AdInfo2 getRequest() {
        return request;
    }

    public int getAdId() {
        return request.getAdId();
    }

    /**
     * Returns the same value as getAdId.
     */
    public int getAdKey() {
        return request.getAdId();
    }

    public String getUnitId() {
        return unitId;
    }

    public void onLoaded() {
        loaded = true;
    }

    public void notifyReady() {
        if (readyListener != null) readyListener.onReady(this);
    }

    public void onAdShow() {
        shown = true;
    }

    public void onAdClick() {
        request.reportClick();
    }

    public void onAdFinished() {
        finished = true;
    }

    public void onAdClose() {
        if (closed) return;
        closed = true;
        AdRegistry.getInstance().release(getAdId());
        // A close before onAdFinished is an error: the code "" does not parse, so the game gets -1
        // with message "closed".
        if (finished) request.reportSuccess();
        else request.reportError("", "closed");
    }

    public void onAdFail(String stage, String msg, String code, String detail) {
        fail(code, detail);
    }

    public void onLoadFail(String stage, String msg, String code, String detail) {
        fail(code, detail);
    }

    /**
     * Load and show failures share this path, so only the first of them reaches the game.
     */
    private void fail(String code, String detail) {
        if (closed) return;
        closed = true;
        AdRegistry.getInstance().release(getAdId());
        request.reportError(code, detail);
    }
}
