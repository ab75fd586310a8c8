/*
 * Removes the ad's entry by ad id before calling onClose, so the manager no longer holds the ad
 * when the requester hears of the close.
 */
package ads.banner.manager;

// A dismissed feed ad leaves the manager's containers
public class DismissListener implements Runnable {
    public final FeedAdLoadListener loadListener;

    public DismissListener(FeedAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        FeedAdManager.getContainers(loadListener.feedAdManager).remove(loadListener.adInfo.getAdId());
        loadListener.adInfo.listener.onClose(loadListener.adInfo);
    }
}
