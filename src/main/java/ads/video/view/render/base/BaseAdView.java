/*
 * A native ad view built from an AdContent, whose subclasses lay out the views in initView and
 * place media in setMediaViewParams or setImageViewParams. The view takes its slot from the
 * content and reports show and click to it, with showAd letting a show be reported once per view.
 * release stops the pulse animation, drops the view from the shared static list and detaches it
 * from its parent.
 */
package ads.video.view.render.base;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ads.video.common.util.image.ImageLoader;
import ads.video.view.model.AdSlot;
import ads.video.view.render.AdContent;
import ads.video.view.render.binder.AdViewBinder;

/** Base of the native ad views: binds an ad into its layout, shows it, and reports to its slot. */
public abstract class BaseAdView extends FrameLayout {
    public static final List<BaseAdView> ads = new ArrayList<>();
    public AdContent adData;
    public AdSlot adSlot;
    public AdViewBinder viewBinder;
    public Animator pulseAnimator;
    public boolean customLayout;
    public boolean shown;

    public BaseAdView(Context context, AdContent ad) {
        super(context);
        adData = ad;
        adSlot = ad.slot;
        // initView runs inside this constructor, before any subclass field initializers run, so it
        // must not rely on subclass fields.
        initView();
    }

    public abstract void initView();

    public abstract void bindAd(AdContent ad);

    public abstract boolean applyTextLines();

    public abstract String getAdType();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View videoView);

    /**
     * A null slot keeps the one taken from the content.
     */
    public void applyAdSlot(AdSlot slot) {
        if (slot != null) adSlot = slot;
    }

    /**
     * A media view wins over the bitmap; with neither, nothing is placed and no image is loaded
     * here.
     */
    public void setAdResources(AdContent ad) {
        if (ad.getMediaView() != null) {
            setMediaViewParams(ad.getMediaView());
        } else if (ad.getImageBitmap() != null) {
            setImageViewParams(ad.getImageBitmap());
        }
    }

    public void onAdBound(AdContent ad) {
        showAd(ad, getAdType());
    }

    /**
     * The shown flag turns repeat calls into no-ops, so the slot gets at most one show report per
     * view.
     */
    public void showAd(AdContent ad, String type) {
        if (shown) return;
        shown = true;
        if (adSlot != null) adSlot.reportShow();
    }

    /**
     * release neither reports close nor resets the shown flag.
     */
    public void release() {
        if (pulseAnimator != null) pulseAnimator.cancel();
        ads.remove(this);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * Takes the first url as is, even when empty, and gives null only for a null or empty list;
     * urls ["", "b"] give "", where AdViewSupport.imageUrl would give "b".
     */
    public String getImageUrl() {
        List<String> urls = adData.getImageUrls();
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    public void loadImage(String url, ImageLoader.LoadCallback callback) {
        ImageLoader.load(getContext(), url, callback);
    }

    /**
     * Clicks report to the slot current at click time, so a later applyAdSlot still takes effect.
     */
    public void setDownloadListener(View view) {
        view.setOnClickListener(v -> {
            if (adSlot != null) adSlot.reportClick();
        });
    }

    /**
     * Adds the logo bitmap as a plain image view; without a layout or a logo nothing is added, and
     * there is no fallback drawable.
     */
    public void setGGLogo(ViewGroup logoLayout) {
        if (logoLayout == null || adData.getAdLogo() == null) return;
        ImageView logo = createImageView(getContext(), adData.getAdLogo());
        logoLayout.addView(logo);
    }
}
