/*
 * Forwards each click on the view to the requester listener of the load listener's AdInfo, passing
 * that AdInfo.
 */
package ads.banner.manager;

import android.view.View;

import ads.common.feed.holder.AdContentHolder;

public class ClickListener implements View.OnClickListener {
    public final FeedAdLoadListener loadListener;
    public final AdContentHolder holder;

    public ClickListener(FeedAdLoadListener loadListener, AdContentHolder holder) {
        this.loadListener = loadListener;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        loadListener.adInfo.listener.onClick(loadListener.adInfo);
    }
}
