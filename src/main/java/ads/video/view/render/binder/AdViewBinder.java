package ads.video.view.render.binder;

import android.view.ViewGroup;

import ads.video.view.model.AdSlot;

/** Which views of a rendered native ad hold its image, logo and text. */
public class AdViewBinder {
    public final ViewGroup root;
    public int bitmapId;
    public int logoLayoutId;
    public int textTargetId;
    public AdSlot adSlot;

    public AdViewBinder(ViewGroup root) {
        this.root = root;
    }

    public void setBitmap(int id) {
        bitmapId = id;
    }

    public void setLogoLayoutId(int id) {
        logoLayoutId = id;
    }

    public void setTextTarget(int id) {
        textTargetId = id;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }
}
