/*
 * A zero-size view that tells its listener onShown when attached and when its window becomes
 * VISIBLE. It tells onHidden when detached and on any other window visibility. The constructor
 * only takes the container's context, so the caller must add the view before any callback can
 * fire. One appearance can give onShown more than once, and events before setOnShownListener are
 * lost.
 */
package adlib.core.common.impl.module.exposure;

import android.view.View;
import android.view.ViewGroup;

import renbezo.lib.common.shared.support.event.EventMessage;

/** An empty view placed in an ad's container: tells its listener when the container is shown or hidden. */
public class AnalyticsReceiver extends View {
    public interface OnShownListener {
        void onShown();

        void onHidden();

        void onBannerClick(View view, EventMessage message);
    }

    private OnShownListener listener;

    public AnalyticsReceiver(ViewGroup container) {
        super(container.getContext());
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) listener.onHidden();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) return;
        if (visibility == VISIBLE) listener.onShown();
        else listener.onHidden();
    }
}
