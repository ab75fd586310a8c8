/*
 * A template ad view whose subclasses build it in initView and fill it in setMediaViewParams or
 * setImageViewParams. show takes the ad data and tracker from an AdRequest, lays the view out,
 * wires the click views, places the media view or cover bitmap, adds the view to the request's
 * container and reports the show. The tracker receives show, click and close; close clears it, so
 * clicks after that are not reported.
 */
package ads.video.view.template.base;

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

import ads.video.core.util.image.loader.ImageLoadCallback;
import ads.video.view.ad.AdRequest;
import ads.video.view.ad.AdTracker;
import ads.video.view.common.AdData;
import ads.video.view.common.AdViewSupport;
import ads.video.view.template.TemplateViews;

// A template ad view: built by initView, shown into a container by show, reports show, click and close to its tracker
public abstract class BaseTemplateView extends FrameLayout {
    public AdData adData;
    public AdTracker tracker;
    public boolean rendered;
    public List<View> clickViews = new ArrayList<>();
    public TemplateViews.Binder viewBinder;

    public BaseTemplateView(Context context, BaseTemplateView source) {
        super(context);
        if (source != null) {
            adData = source.adData;
            tracker = source.tracker;
        }
        // A source view's ad and tracker are copied before initView so it can use them; initView
        // runs before subclass field initializers, so it must not rely on subclass fields.
        initView();
    }

    public abstract void initView();

    public abstract boolean applyLayoutParams();

    public abstract String getTemplateId();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public void show(AdRequest request, String placement) {
        adData = request.adData;
        tracker = request.tracker;
        // The result of applyLayoutParams is only stored in rendered; show goes on whether it is
        // true or false.
        rendered = applyLayoutParams();
        // Only views already in clickViews get the listener, so subclasses fill the list in
        // initView or applyLayoutParams.
        AdViewSupport.onClicks(clickViews, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tracker != null) {
                    tracker.onAdClick(v);
                }
            }
        });
        // No image is loaded from a url here: with neither a media view nor a cover bitmap the
        // media area is left to the subclass.
        if (adData != null && adData.getMediaView() != null) {
            AdViewSupport.detach(adData.getMediaView());
            setMediaViewParams(adData.getMediaView());
        } else if (adData != null && adData.getCoverBitmap() != null) {
            setImageViewParams(adData.getCoverBitmap());
        }
        // With no container the view is not attached, yet the show is still reported.
        if (request.container != null) {
            request.container.addView(this);
        }
        if (tracker != null) {
            tracker.onAdShow(this);
        }
    }

    public String getImageUrl() {
        return AdViewSupport.imageUrl(adData);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        return AdViewSupport.imageView(context, bitmap);
    }

    /**
     * A null error counts as success, so onLoadSuccess may get a null bitmap; any error text goes
     * to onLoadFailed.
     */
    public void loadImage(String url, final ImageLoadCallback callback) {
        AdViewSupport.load(getContext(), url, new AdViewSupport.Loaded() {
            @Override
            public void onResult(String url, Bitmap bitmap, String error) {
                if (error == null) {
                    callback.onLoadSuccess(url, bitmap);
                } else {
                    callback.onLoadFailed(url, error);
                }
            }
        });
    }

    public void setGGLogo(LinearLayout layout) {
        AdViewSupport.addAdMark(layout, adData);
    }

    /**
     * Download button clicks count as ad clicks on the tracker current at click time.
     */
    public void setDownloadListener(TextView button) {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tracker != null) {
                    tracker.onAdClick(v);
                }
            }
        });
    }

    /**
     * Removes the view, clears its children and click list, reports close if a tracker is set,
     * then clears it so a repeat close reports nothing.
     */
    public void close() {
        AdViewSupport.detach(this);
        removeAllViews();
        clickViews.clear();
        if (tracker != null) {
            tracker.onAdClose();
        }
        tracker = null;
    }
}
