/*
 * An end-card ad view whose subclasses build the layout in initView and place media in
 * setMediaViewParams or setImageViewParams. bindItem is the entry point: it stores the ad and
 * landing page, builds the views, wires the click views to the FeeItem callback, then shows the
 * ad's media view, its cover bitmap or an image loaded from its first usable url. Show, click and
 * close are reported through infoHolder, which onDestroy clears, so image results and clicks
 * arriving after destroy are dropped.
 */
package ads.video.view.endcard.base;

import android.animation.AnimatorSet;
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

import ads.video.common.util.image.loader.ImageLoadListener;
import ads.video.view.common.AdData;
import ads.video.view.common.AdViewSupport;
import ads.video.view.endcard.AdViewBinder;
import ads.video.view.endcard.FeeItem;

// The end card shown over the video's end: binds the ad item, shows its media, reports show, click and close
public abstract class BaseAdView extends FrameLayout {
    public FeeItem infoHolder;
    public AdData adItem;
    public String landingPage;
    public AnimatorSet animatorSet;
    /**
     * Subclasses fill this list in initView; bindItem attaches the click listener only to the
     * views in it at that point.
     */
    public List<View> clickableViews = new ArrayList<>();
    public AdViewBinder.AdContentHolder contentHolder;

    public BaseAdView(Context context, FeeItem item) {
        super(context);
        this.infoHolder = item;
    }

    public abstract void initView();

    public abstract String getViewName();

    public abstract boolean keepFullSize();

    public abstract void setDownloadListener(TextView downloadView);

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    /**
     * Subclasses must add their clickable views during initView, since the listeners are attached
     * right after it returns.
     */
    public void bindItem(AdData item, String lp) {
        this.adItem = item;
        this.landingPage = lp;
        initView();
        keepFullSize();
        AdViewSupport.onClicks(clickableViews, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoHolder != null) {
                    infoHolder.onAdClick(v);
                }
            }
        });
        // Media sources are tried in order: a ready media view, then the cover bitmap, then an
        // image url; with none of them the views are built but no show is reported.
        if (item.getMediaView() != null) {
            AdViewSupport.detach(item.getMediaView());
            setMediaViewParams(item.getMediaView());
            infoHolder.onAdShow(this);
        } else if (item.getCoverBitmap() != null) {
            setImageViewParams(item.getCoverBitmap());
            infoHolder.onAdShow(this);
        } else if (!TextUtils.isEmpty(getImageUrl())) {
            // Show is reported only once the image arrives and only if the view was not destroyed
            // meanwhile; a failed load goes to report with the view name and error text instead.
            loadImage(getImageUrl(), new ImageLoadListener() {
                @Override
                public void onImageLoaded(String url, Bitmap bitmap) {
                    if (infoHolder != null && bitmap != null) {
                        setImageViewParams(bitmap);
                        infoHolder.onAdShow(BaseAdView.this);
                    }
                }

                @Override
                public void onTextLoaded(String url, String text) {
                    if (infoHolder != null) {
                        infoHolder.report(getViewName(), url, "", text);
                    }
                }
            });
        }
    }

    public String getImageUrl() {
        return AdViewSupport.imageUrl(adItem);
    }

    /**
     * Delegates to AdViewSupport, giving a center-cropped image view.
     */
    public ImageView createImageView(Context context, Bitmap bitmap) {
        return AdViewSupport.imageView(context, bitmap);
    }

    public void loadImage(String url, final ImageLoadListener listener) {
        AdViewSupport.load(getContext(), url, new AdViewSupport.Loaded() {
            @Override
            public void onResult(String url, Bitmap bitmap, String error) {
                // A null error is taken as success, so onImageLoaded may get a null bitmap; any
                // error text goes to onTextLoaded.
                if (error == null) {
                    listener.onImageLoaded(url, bitmap);
                } else {
                    listener.onTextLoaded(url, error);
                }
            }
        });
    }

    /**
     * Adds the ad's source text and logo to the layout; nothing is added while no ad is bound,
     * since adItem is still null.
     */
    public void setGGLogo(LinearLayout layout) {
        AdViewSupport.addAdMark(layout, adItem);
    }

    /**
     * Tears down in the reverse of bindItem: stops the animation, leaves the parent, drops
     * children and click views, then reports close.
     */
    public void onDestroy() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        AdViewSupport.detach(this);
        removeAllViews();
        clickableViews.clear();
        if (infoHolder != null) {
            infoHolder.onAdClose();
        }
        // Clearing the holder turns later image callbacks and clicks into no-ops and keeps a
        // second onDestroy from reporting close again.
        infoHolder = null;
    }
}
