/*
 * Forwards the window events of a zero-size view to an OnShownListener. Attaching, or becoming
 * VISIBLE, calls resume; detaching, or any other visibility, calls pause. The container passed to
 * the constructor only supplies the context, and nothing is sent until a listener is set.
 */
package sdkcore.impl.ad.base.internal.widget;

import android.view.View;
import android.view.ViewGroup;

import adsdk.core.internal.common.base.model.EventMessage;

/** An empty view placed in the template banner's container: pauses and resumes exposure checks with it. */
public class AnalyticsReceiver extends View {
    public interface OnShownListener {
        void onAdClick(View view, EventMessage message);

        void pause();

        void resume();
    }

    private OnShownListener listener;

    public AnalyticsReceiver(ViewGroup container) {
        super(container.getContext());
        // Zero width and height keep the view from taking space once it is added to a layout.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) listener.pause();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) return;
        if (visibility == VISIBLE) listener.resume();
        else listener.pause();
    }
}
