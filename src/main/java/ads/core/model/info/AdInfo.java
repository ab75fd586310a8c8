/*
 * Wraps the game's dispatch request for one reward video and takes its id from that request. The
 * loaded, shown and released flags are only set here. The done flag makes the outcome one-shot:
 * the first call to finish or reportEvent/reportError reaches the game, and any later call is
 * ignored. Clicks bypass done, so they are reported even after the outcome.
 */
package ads.core.model.info;

import ad.sdk.core.dispatch.AdInfo2;

/** A reward video request as the mediation adapter sees it; the reward (or its absence) goes to the game. */
public class AdInfo {
    public interface ReadyListener {
        void onReady(AdInfo info);
    }

    private final AdInfo2 request;
    private final String slotId;
    private final ReadyListener readyListener;
    public boolean loaded;
    public boolean shown;
    public boolean done;
    public boolean released;

    public AdInfo(AdInfo2 request, String slotId, ReadyListener readyListener) {
        this.request = request;
        this.slotId = slotId;
        this.readyListener = readyListener;
    }

    public AdInfo2 getRequest() {
        return request;
    }

    public int getAdId() {
        return request.getAdId();
    }

    public String getSlotId() {
        return slotId;
    }

    public void onLoaded() {
        loaded = true;
    }

    public void onReady() {
        if (readyListener != null) readyListener.onReady(this);
    }

    public void onShown() {
        shown = true;
    }

    public void onClicked() {
        request.reportClick();
    }

    /**
     * For example, finish after an error does nothing, and an error after finish is dropped as
     * well.
     */
    public void finish() {
        if (done) return;
        done = true;
        request.reportSuccess();
    }

    /**
     * Only the code and detail reach the request; e.g. code "abc" arrives as -1.
     */
    public void reportEvent(String stage, String msg, String code, String detail) {
        if (done) return;
        done = true;
        request.reportError(code, detail);
    }

    public void reportError(String stage, String msg, String code, String detail) {
        reportEvent(stage, msg, code, detail);
    }

    public void release() {
        released = true;
    }
}
