/*
 * A template ad view built from an AdInfo that supplies its layout content and receives its
 * reports. show lets parseLayout veto the display, wires the click views to the AdInfo, adds the
 * view to the parent, places the media view or loads the first usable image url, and reports the
 * show to the AdInfo.
 */
package ads.video.view.template.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ads.video.view.common.AdViewSupport;
import ads.video.view.template.AdInfo;
import ads.video.view.template.binder.AdViewBinder;

// A template ad laid out from the layout its ad carries
public abstract class FeeItem extends FrameLayout {
    public AdInfo adData;
    public List<View> clickViews = new ArrayList<>();
    public AdViewBinder viewBinder;

    public FeeItem(Context context, AdInfo adInfo) {
        super(context);
        this.adData = adInfo;
        // initViews runs inside the constructor, before subclass field initializers, so it must
        // not rely on subclass fields.
        initViews();
    }

    public abstract void initViews();

    public abstract boolean parseLayout();

    public abstract String getTemplateName();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public boolean show(ViewGroup parent) {
        // If parseLayout fails the view is never added and nothing is reported.
        if (!parseLayout()) {
            return false;
        }
        AdViewSupport.onClicks(clickViews, new OnClickListener() {
            @Override
            public void onClick(View v) {
                adData.onAdClick(v);
            }
        });
        parent.addView(this);
        // The cover bitmap is not used here; without a media view the image comes only from the
        // url, and with neither the media area stays empty.
        if (adData.data != null && adData.data.getMediaView() != null) {
            AdViewSupport.detach(adData.data.getMediaView());
            setMediaViewParams(adData.data.getMediaView());
        } else if (adData.data != null && !TextUtils.isEmpty(AdViewSupport.imageUrl(adData.data))) {
            AdViewSupport.load(getContext(), AdViewSupport.imageUrl(adData.data), new AdViewSupport.Loaded() {
                @Override
                public void onResult(String url, Bitmap bitmap, String error) {
                    if (bitmap != null) {
                        setImageViewParams(bitmap);
                    }
                }
            });
        }
        // Show is reported without waiting for the image, and also when there is no media at all.
        adData.onAdShow(this);
        return true;
    }

    public void setGGLogo(LinearLayout layout) {
        AdViewSupport.addAdMark(layout, adData.data);
    }
}
