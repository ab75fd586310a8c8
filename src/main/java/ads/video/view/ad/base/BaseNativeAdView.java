/*
 * bindData drives the whole flow. It stores the data, lets the subclass build views and decide
 * load success, and wires clicks to the callback. It then shows either the data's media view at
 * once or an image fetched by url. Subclasses supply views through initViews and loadAd, and place
 * content through the two set-params methods. release empties the view and reports close only
 * once, because it nulls the callback afterwards.
 */
package ads.video.view.ad.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ads.video.core.util.image.loader.ImageListener;
import ads.video.view.ad.NativeAdCallback;
import ads.video.view.ad.holder.AdContentHolder;
import ads.video.view.common.AdViewSupport;
import ads.video.view.model.NativeAdData;

// A native ad drawn by the app: binds the ad's data into the template, shows its media, reports show, click and close
public abstract class BaseNativeAdView extends FrameLayout {
    public static final String CLOSE_DELAY = "close_delay";

    public NativeAdCallback adConfig;
    public NativeAdData adData;
    public String source;
    public AdContentHolder contentHolder;
    public List<View> childViews = new ArrayList<>();
    public Bitmap iconBitmap;
    /**
     * Holds the result of the subclass's loadAd. When it is false, bindData returns before wiring
     * any clicks or showing anything, and reports nothing.
     */
    public boolean isLoaded;

    public BaseNativeAdView(Context context, NativeAdCallback callback) {
        super(context);
        this.adConfig = callback;
    }

    public abstract String getPlacementId();

    public abstract void initViews();

    public abstract boolean loadAd();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public void bindData(NativeAdData data, String source) {
        this.adData = data;
        this.source = source;
        initViews();
        isLoaded = loadAd();
        if (!isLoaded) {
            return;
        }
        // Clicks on the views in childViews reach onAdClick only while the callback is still set,
        // so they stop after release.
        AdViewSupport.onClicks(childViews, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adConfig != null) {
                    adConfig.onAdClick(v);
                }
            }
        });
        if (data.getMediaView() != null) {
            AdViewSupport.detach(data.getMediaView());
            setMediaViewParams(data.getMediaView());
            // With a media view, show is reported at once and no image url is consulted.
            adConfig.onAdShow(this);
            return;
        }
        String url = getImageUrl();
        // A null or empty url is reported with an empty url and error, and nothing is shown.
        if (TextUtils.isEmpty(url)) {
            adConfig.report(getPlacementId(), source, "", "");
            return;
        }
        // On this path, show is reported only after the bitmap arrives and the subclass has placed
        // it. A release in the meantime nulls adConfig, so the success callback then does nothing.
        loadImage(url, new ImageListener() {
            @Override
            public void onLoaded(String url, Bitmap bitmap) {
                if (adConfig == null) {
                    return;
                }
                setImageViewParams(bitmap);
                adConfig.onAdShow(BaseNativeAdView.this);
            }

            @Override
            public void onFailed(String url, String error) {
                if (adConfig != null) {
                    adConfig.report(getPlacementId(), source, url, error);
                }
            }
        });
    }

    public String getImageUrl() {
        return AdViewSupport.imageUrl(adData);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        return AdViewSupport.imageView(context, bitmap);
    }

    /**
     * Splits AdViewSupport's single result, in which a null error means success, into onLoaded or
     * onFailed.
     */
    public void loadImage(String url, final ImageListener listener) {
        AdViewSupport.load(getContext(), url, new AdViewSupport.Loaded() {
            @Override
            public void onResult(String url, Bitmap bitmap, String error) {
                if (error == null) {
                    listener.onLoaded(url, bitmap);
                } else {
                    listener.onFailed(url, error);
                }
            }
        });
    }

    public void setGGLogo(LinearLayout layout) {
        AdViewSupport.addAdMark(layout, adData);
    }

    public void setDownloadListener(TextView button) {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adConfig != null) {
                    adConfig.onAdClick(v);
                }
            }
        });
    }

    public int getDelay(NativeAdCallback config) {
        try {
            // A missing setting, non-numeric text such as 3s, or a null config all throw inside
            // the try and give 0, while the text 5 gives 5.
            return Integer.parseInt(config.getString(CLOSE_DELAY));
        } catch (Exception e) {
            return 0;
        }
    }

    public void release() {
        AdViewSupport.detach(this);
        removeAllViews();
        childViews.clear();
        // adConfig is nulled only after onAdClose, so close is reported once. Later calls and
        // pending image results then find it null and do nothing.
        if (adConfig != null) {
            adConfig.onAdClose();
        }
        adConfig = null;
    }
}
