/*
 * A full-screen ad view whose subclasses build the layout in initViews and place media in
 * setMediaViewParams or setImageViewParams. onShow takes the ad data from an AdInfo, builds the
 * views, wires the click views to the AdViewConfig, places the media view, cover bitmap or an
 * image loaded from the ad's url, and reports the show at once. The config also gets image load
 * errors and the close report; release clears it so later image results and clicks are dropped.
 */
package ads.video.view.ui.base;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ads.video.common.view.image.ImageLoader;
import ads.video.view.common.AdData;
import ads.video.view.common.AdInfo;
import ads.video.view.common.AdViewSupport;
import ads.video.view.ui.AdViewConfig;
import ads.video.view.ui.AdViews;

// A full-screen ad view: built when shown, reports show, click and close to its config
public abstract class BaseAdView extends FrameLayout {
    /**
     * Config key read by getCloseDelay.
     */
    public static final String CLOSE_DELAY = "close_delay";

    public AdViewConfig adConfig;
    public AdData adData;
    public AnimatorSet pulseAnimator;
    public List<View> clickViews = new ArrayList<>();
    public AdViews.AdContentHolder viewHolder;

    public BaseAdView(Context context, AdViewConfig config) {
        super(context);
        this.adConfig = config;
    }

    public abstract String getAdTag();

    public abstract void initViews();

    public abstract boolean isFullScreen();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public void onShow(AdInfo adInfo, String adTag) {
        // adInfo must carry data, since adData is used below without a null check.
        adData = adInfo.data;
        // Subclasses add their clickable views to clickViews here, before the listener is wired.
        initViews();
        isFullScreen();
        AdViewSupport.onClicks(clickViews, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adConfig != null) {
                    adConfig.onAdClick(v);
                }
            }
        });
        // Media is chosen in order: media view, cover bitmap, then the first non-empty image url;
        // with none the view shows no media but is still reported shown.
        if (adData.getMediaView() != null) {
            AdViewSupport.detach(adData.getMediaView());
            setMediaViewParams(adData.getMediaView());
        } else if (adData.getCoverBitmap() != null) {
            setImageViewParams(adData.getCoverBitmap());
        } else if (!TextUtils.isEmpty(getImageUrl())) {
            // The bitmap is placed only if the view was not released while loading; a failed load
            // is reported to the config under the view's tag with the error text.
            loadImage(getImageUrl(), new ImageLoader.Callback() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    if (adConfig != null && bitmap != null) {
                        setImageViewParams(bitmap);
                    }
                }

                @Override
                public void onError(String url, String error) {
                    if (adConfig != null) {
                        adConfig.report(getAdTag(), url, "", error);
                    }
                }
            });
        }
        // Show is reported before any url image arrives; adConfig must be set here, as it is used
        // without a null check.
        adConfig.onAdShow(this);
    }

    /**
     * Reads close_delay from the given config as an int, giving 0 when absent or not a number; "3"
     * gives 3 and "3s" gives 0.
     */
    public int getCloseDelay(AdViewConfig config) {
        try {
            return Integer.parseInt(config.getString(CLOSE_DELAY));
        } catch (Exception e) {
            return 0;
        }
    }

    public String getImageUrl() {
        return AdViewSupport.imageUrl(adData);
    }

    /**
     * Returns a plain center-cropped image view for the bitmap.
     */
    public ImageView removeShadeLayer(Context context, Bitmap bitmap) {
        return AdViewSupport.imageView(context, bitmap);
    }

    /**
     * A null error counts as success, so onLoaded may get a null bitmap; any error text goes to
     * onError.
     */
    public void loadImage(String url, final ImageLoader.Callback callback) {
        AdViewSupport.load(getContext(), url, new AdViewSupport.Loaded() {
            @Override
            public void onResult(String url, Bitmap bitmap, String error) {
                if (error == null) {
                    callback.onLoaded(url, bitmap);
                } else {
                    callback.onError(url, error);
                }
            }
        });
    }

    public void setGGLogo(LinearLayout layout) {
        AdViewSupport.addAdMark(layout, adData);
    }

    /**
     * Stops the pulse animation, detaches and empties the view, reports close, then clears the
     * config so a second release reports nothing.
     */
    public void release() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        AdViewSupport.detach(this);
        removeAllViews();
        clickViews.clear();
        if (adConfig != null) {
            adConfig.onAdClose();
        }
        adConfig = null;
    }
}
