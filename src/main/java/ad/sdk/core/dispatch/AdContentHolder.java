package ad.sdk.core.dispatch;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Where an opened ad goes: a container placed on the activity at the rectangle the game gave. */
public class AdContentHolder {
    public final Activity activity;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    private FrameLayout container;

    public AdContentHolder(Activity activity, int left, int top, int width, int height) {
        this.activity = activity;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public ViewGroup getContainer() {
        if (container == null && activity != null) {
            container = new FrameLayout(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width > 0 ? width : FrameLayout.LayoutParams.MATCH_PARENT, height > 0 ? height : FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = left;
            lp.topMargin = top;
            activity.addContentView(container, lp);
        }
        return container;
    }

    public void remove() {
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }
}
