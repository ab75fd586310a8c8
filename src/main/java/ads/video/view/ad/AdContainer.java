/*
 * Wraps one fixed container view. AdData.attachMediaView casts that view to a ViewGroup to add
 * media into it.
 */
package ads.video.view.ad;

import android.view.View;

public class AdContainer {
    public final View containerView;

    public AdContainer(View containerView) {
        this.containerView = containerView;
    }

    public View getContainerView() {
        return containerView;
    }
}
