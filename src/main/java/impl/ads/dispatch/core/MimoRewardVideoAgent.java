/*
 * Reward videos load on demand. showAd records the request and builds an AdInfo whose ready
 * listener shows it through the manager. It then registers that AdInfo with AdHost and loads it;
 * openAd makes the same call. closeAd drops held entries for the position and does not touch a
 * load in progress.
 */
package impl.ads.dispatch.core;

import ad.sdk.core.core.BaseRewardVideoAgent;
import ad.sdk.core.dispatch.AdInfo2;
import ads.banner.manager.RewardVideoManager;
import ads.core.model.host.impl.AdHost;
import ads.core.model.info.AdInfo;
import ads.core.model.info.ApkInfo;

/** Reward videos through the mediation SDK: loaded when asked for, shown as soon as ready. */
public class MimoRewardVideoAgent extends BaseRewardVideoAgent {
    public final RewardVideoManager manager = new RewardVideoManager();

    @Override
    public void showAd(AdInfo2 info) {
        hold(info);
        AdInfo ad = new AdInfo(info, info.getPosition(), new AdInfo.ReadyListener() {
            @Override
            public void onReady(AdInfo ready) {
                manager.showAd(ready, new ApkInfo());
            }
        });
        AdHost.hold(ad);
        manager.loadAd(ad);
    }

    @Override
    public void openAd(AdInfo2 info) {
        showAd(info);
    }

    @Override
    public void closeAd(AdInfo2 info) {
        // Walks backwards so removeAt does not shift unchecked entries; every entry with this
        // position is removed.
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (ads.valueAt(i).getPosition().equals(info.getPosition())) {
                ads.removeAt(i);
            }
        }
    }
}
