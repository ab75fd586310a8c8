/*
 * Interstitials by position. loadAd creates and stores an AdInfo and starts its load. showAd takes
 * the stored one and shows it over the current activity if it is loaded and not closed. Otherwise
 * showAd loads a fresh one whose ready listener shows it when it arrives. openAd, openFullScreen
 * and playAd all go through showAd.
 */
package impl.ads.dispatch.core;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.core.BaseInterstitialAgent;
import ad.sdk.core.dispatch.AdInfo2;
import ads.sdk.ad.model.AdHost;
import ads.sdk.ad.model.AdInfo;
import ads.sdk.platform.core.app.AppManager;

/** Full-screen interstitials through the mediation SDK: loaded per position, shown over the activity in front. */
public class MimoInterstitialAgent extends BaseInterstitialAgent {
    public final ads.banner.manager.AdInfo2 adapter = new ads.banner.manager.AdInfo2();
    private final Map<String, AdInfo> loaded = new HashMap<>();

    @Override
    public void loadAd(AdInfo2 info) {
        hold(info);
        AdInfo ad = new AdInfo(info, info.getPosition(), null);
        loaded.put(info.getPosition(), ad);
        adapter.loadAd(ad);
    }

    @Override
    public void showAd(AdInfo2 info) {
        // Removed rather than read, so each preload is shown at most once and a later show loads
        // anew.
        AdInfo ad = loaded.remove(info.getPosition());
        if (ad != null && ad.loaded && !ad.closed) {
            adapter.showAd(ad, new AdHost(AppManager.getInstance().getCurrentActivity()));
            return;
        }
        // This fallback AdInfo is not stored in loaded, so holds reports false for it.
        hold(info);
        adapter.loadAd(new AdInfo(info, info.getPosition(), new AdInfo.ReadyListener() {
            @Override
            public void onReady(AdInfo ready) {
                // The activity is looked up when the ad is ready, so it goes over whichever
                // activity is in front at that moment.
                adapter.showAd(ready, new AdHost(AppManager.getInstance().getCurrentActivity()));
            }
        }));
    }

    @Override
    public void openAd(AdInfo2 info) {
        showAd(info);
    }

    @Override
    public void openFullScreen(AdInfo2 info) {
        showAd(info);
    }

    @Override
    public void playAd(AdInfo2 info) {
        showAd(info);
    }

    @Override
    public void closeAd(AdInfo2 info) {
        // Destroys a preloaded ad that was never shown, then drops the held AdInfo2 by its id.
        AdInfo ad = loaded.remove(info.getPosition());
        if (ad != null) adapter.destroyAd(ad);
        clearAd(info.getAdId());
    }

    @Override
    public boolean holds(String adType) {
        // Keyed by position, the same key loadAd stores under.
        AdInfo ad = loaded.get(adType);
        return ad != null && ad.loaded && !ad.closed;
    }
}
