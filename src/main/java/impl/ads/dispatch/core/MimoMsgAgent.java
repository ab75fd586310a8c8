/*
 * Message ads. hold records the request and builds a feed AdInfo whose listener forwards errors,
 * shows and clicks to the AdInfo2. It then starts an MMAdFeed load for the position, and
 * FeedAdLoadListener hands the results to feedAds. onReady leads to show, which wraps the feed in
 * a template AdInfo and adds a LayoutAdView over the activity's content view. views maps ad ids to
 * these overlays so clearAd can detach them, while loadAd only records a request without loading.
 */
package impl.ads.dispatch.core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import ad.sdk.core.core.BaseMsgAgent;
import ad.sdk.core.dispatch.AdInfo2;
import ads.banner.manager.FeedAdLoadListener;
import ads.banner.manager.FeedAdManager;
import ads.common.feed.holder.AdContentHolder;
import ads.common.feed.info.AdInfo;
import ads.video.view.common.AdViewSupport;
import ads.video.view.template.layout.LayoutAdView;
import app.sdk.bridge.AdManager;

/** MiMo message ads (over a game screen, for a position): a feed ad loaded for the position and shown in the layout template over the game; events go to the game. */
public class MimoMsgAgent extends BaseMsgAgent {
    private final FeedAdManager feedAds = new FeedAdManager();
    /**
     * Ad id to the overlay shown for it; a SparseArray because ids are ints.
     */
    private final SparseArray<LayoutAdView> views = new SparseArray<>();

    @Override
    protected boolean supports(AdInfo2 info) {
        // Requires a current activity and a non-empty position, both of which hold and show rely
        // on.
        return AdManager.getInstance().activity != null && !TextUtils.isEmpty(info.getPosition());
    }

    @Override
    public void loadAd(AdInfo2 info) {
        // Calls super, not this, so the request is recorded but no feed load starts.
        super.hold(info);
    }

    @Override
    protected void hold(final AdInfo2 info) {
        super.hold(info);
        // Captured now, so show attaches to this activity even if another is in front by the time
        // the ad is ready.
        final Activity activity = AdManager.getInstance().activity;
        // The feed is keyed by the ad id as a string, the same key clearAd removes from
        // feedAds.containers.
        AdInfo feed = new AdInfo(String.valueOf(info.getAdId()), 0, new AdInfo.Listener() {
            @Override
            public void onReady(AdInfo feedInfo, AdContentHolder holder) {
                show(activity, info, feedInfo, holder);
            }

            @Override
            public void onError(AdInfo feedInfo, String status, String message, String code, String detail) {
                info.reportError(code, message + detail);
            }

            @Override
            public void onShow(AdInfo feedInfo) {
                info.reportSuccess();
            }

            @Override
            public void onClick(AdInfo feedInfo) {
                info.reportClick();
            }

            @Override
            public void onClose(AdInfo feedInfo) {
            }
        });
        new MMAdFeed(activity, info.getPosition()).load(new MMAdConfig(), new FeedAdLoadListener(feedAds, feed, activity));
    }

    private void show(Activity activity, AdInfo2 info, final AdInfo feed, AdContentHolder holder) {
        // If the request was cleared while the feed loaded, the ready ad is dropped instead of
        // shown.
        if (ads.get(info.getAdId()) == null) {
            return;
        }
        // Template events go back to the feed AdInfo, whose listener reports the show and the
        // click to the game.
        ads.video.view.template.AdInfo template = new ads.video.view.template.AdInfo(feed.getAdId()) {
            @Override
            public void onAdShow(View view) {
                feed.onAdShow(view);
            }

            @Override
            public void onAdClick(View view) {
                feed.onAdClick(view);
            }
        };
        template.data = holder;
        LayoutAdView view = new LayoutAdView(activity, template);
        views.put(info.getAdId(), view);
        // Added to android.R.id.content, the activity's root content frame, so the ad lies over
        // the game screen.
        view.show((ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    public void closeAd(AdInfo2 info) {
        // Clears every held ad of the same type, not only this request's id. The loop walks
        // backwards so that, if clearAd removes the entry, no index is skipped.
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (ads.valueAt(i).getAdType().equals(info.getAdType())) {
                clearAd(ads.keyAt(i));
            }
        }
        super.closeAd(info);
    }

    @Override
    public void clearAd(int adId) {
        // Drops the held entry, the feed container under the id string and the overlay, in that
        // order. For an id with no view, only the detach is skipped.
        super.clearAd(adId);
        feedAds.containers.remove(String.valueOf(adId));
        LayoutAdView view = views.get(adId);
        if (view != null) {
            views.remove(adId);
            AdViewSupport.detach(view);
        }
    }
}
