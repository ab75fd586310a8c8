/*
 * Banner ads by position. Opening a position first closes any banner there, then creates a
 * BannerAdImpl and loads it for the position. Once loaded, the banner is shown in the holder's
 * container. The banners and holders maps, keyed by position, and the inherited ads list are the
 * shared state. close(position) clears all three, and is reached from dismiss, render or load
 * failure and closeAd. Show, click and error events are reported through the AdInfo2.
 */
package impl.ads.dispatch.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.core.BaseBannerAgent;
import ad.sdk.core.dispatch.AdContentHolder;
import ad.sdk.core.dispatch.AdInfo2;
import adsdk.core.internal.impl.base.ad.banner.BannerAdImpl;
import app.sdk.bridge.AdManager;

/** MiMo banners: one BannerAdImpl per position, shown in the position's container; events go to the game. */
public class MimoBannerAgent extends BaseBannerAgent {
    /**
     * Keyed by position, with at most one banner and one holder per position, since openAd closes
     * before it puts.
     */
    private final Map<String, BannerAdImpl> banners = new HashMap<>();
    private final Map<String, AdContentHolder> holders = new HashMap<>();

    @Override
    public void showAd(AdInfo2 info) {
        Activity activity = AdManager.getInstance().activity;
        // A zero-sized holder on the bridge's current activity; openAd refuses the request when
        // that activity is null.
        openAd(info, new AdContentHolder(activity, 0, 0, 0, 0));
    }

    @Override
    public void openAd(final AdInfo2 info, final AdContentHolder holder) {
        if (holder.activity == null) {
            refuse(info);
            return;
        }
        // Closing first stops the old banner and removes its view, so reopening a position never
        // leaves two banners.
        close(info.getPosition());
        hold(info);
        final BannerAdImpl banner = new BannerAdImpl();
        banners.put(info.getPosition(), banner);
        holders.put(info.getPosition(), holder);
        holder.getContainer();
        banner.loadBanner(info.getPosition(), new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                banner.showAd(holder.activity, holder.getContainer(), 1f, new BannerAd.BannerInteractionListener() {
                    @Override
                    public void onAdShow() {
                        info.reportSuccess();
                    }

                    @Override
                    public void onAdClick() {
                        info.reportClick();
                    }

                    @Override
                    public void onAdDismiss() {
                        // A user dismiss goes through closeAd, so it ends the same way as a close
                        // from the game.
                        closeAd(info);
                    }

                    @Override
                    public void onRenderSuccess() {
                    }

                    @Override
                    public void onRenderFail(int code, String msg) {
                        // The banner is removed before the error is reported, so holds is already
                        // false when the game hears of the failure.
                        close(info.getPosition());
                        info.reportError(String.valueOf(code), msg);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                close(info.getPosition());
                info.reportError(String.valueOf(code), msg);
            }
        });
    }

    @Override
    public void closeAd(AdInfo2 info) {
        close(info.getPosition());
    }

    private void close(String position) {
        BannerAdImpl banner = banners.remove(position);
        if (banner != null) banner.stopAll();
        AdContentHolder holder = holders.remove(position);
        if (holder != null) holder.remove();
        // Walks backwards so removeAt does not shift entries still to be checked. Every held entry
        // for this position goes, not only the first.
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (ads.valueAt(i).getPosition().equals(position)) ads.removeAt(i);
        }
    }

    @Override
    public boolean holds(String adType) {
        // The argument is compared against the position keys that openAd stores under.
        return banners.containsKey(adType);
    }

    @Override
    public int getBannerHeight(String position) {
        AdContentHolder holder = holders.get(position);
        ViewGroup container = holder == null ? null : holder.getContainer();
        // Returns 0 when nothing is open for the position or there is no container, and also
        // before layout has run.
        return container == null ? 0 : container.getHeight();
    }
}
