/*
 * Routes the mediation callbacks of one feed ad to the requester's listener. report and reportNoAd
 * become onError, and any error clears loading. onAdShow and onAdClick go through the ready
 * holder's show and click listeners, and onAdClose goes through the dismiss listener. Before
 * onAdReady sets the holder, shows and clicks are dropped; without a dismiss listener, closes are
 * dropped too.
 */
package ads.common.feed.info;

import android.view.View;

import ads.common.feed.holder.AdContentHolder;
import ads.video.view.ad.NativeAdCallback;

// One feed-ad request of the game: its load state, and the events its ad reports back to the requester
public class AdInfo extends NativeAdCallback {
    public interface Listener {
        void onReady(AdInfo info, AdContentHolder holder);

        void onError(AdInfo info, String status, String message, String code, String detail);

        void onShow(AdInfo info);

        void onClick(AdInfo info);

        void onClose(AdInfo info);
    }

    public final Listener listener;
    /**
     * Starts true; only stopLoading or an error clears it, and becoming ready leaves it set.
     */
    public boolean loading = true;
    public Runnable dismissListener;
    public AdContentHolder holder;

    public AdInfo(String adId, int layoutType, Listener listener) {
        super(adId, layoutType);
        this.listener = listener;
    }

    public void stopLoading() {
        loading = false;
    }

    /**
     * The holder is stored before onReady, so a show or click that follows from inside onReady
     * already finds it.
     */
    public void onAdReady(AdContentHolder holder) {
        this.holder = holder;
        listener.onReady(this, holder);
    }

    public void reportError(String status, String message, String code, String detail) {
        loading = false;
        listener.onError(this, status, message, code, detail);
    }

    /**
     * Status and code are sent as empty strings; only the message and detail carry the reason.
     */
    public void reportNoAd(String message, String detail) {
        reportError("", message, "", detail);
    }

    public void setDismissListener(Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void report(String status, String message, String code, String detail) {
        reportError(status, message, code, detail);
    }

    @Override
    public void onAdShow(View view) {
        if (holder != null && holder.showListener != null) {
            holder.showListener.run();
        }
    }

    @Override
    public void onAdClick(View view) {
        if (holder != null && holder.clickListener != null) {
            holder.clickListener.onClick(view);
        }
    }

    @Override
    public void onAdClose() {
        if (dismissListener != null) {
            dismissListener.run();
        }
    }
}
