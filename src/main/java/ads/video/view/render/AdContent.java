package ads.video.view.render;

import android.graphics.Bitmap;
import android.view.View;

import ads.video.view.common.AdData;
import ads.video.view.model.AdSlot;

/** A native ad to render: its texts, images, an extra view, and the slot it goes to. */
public class AdContent extends AdData {
    public AdSlot slot;
    public View extraView;

    public String getAdTitle() {
        return getTitle();
    }

    public String getAdBody() {
        return getDescription();
    }

    public String getAdAction() {
        return getButtonText();
    }

    public View getExtraView() {
        return extraView;
    }

    public Bitmap getImageBitmap() {
        return getCoverBitmap();
    }
}
