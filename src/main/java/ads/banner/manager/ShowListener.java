/*
 * Each run reports one show of the load listener's AdInfo to its requester listener, for example
 * when AdInfo.onAdShow runs it.
 */
package ads.banner.manager;

import ads.common.feed.holder.AdContentHolder;

public class ShowListener implements Runnable {
    public final FeedAdLoadListener loadListener;
    public final AdContentHolder holder;

    public ShowListener(FeedAdLoadListener loadListener, AdContentHolder holder) {
        this.loadListener = loadListener;
        this.holder = holder;
    }

    @Override
    public void run() {
        loadListener.adInfo.listener.onShow(loadListener.adInfo);
    }
}
