/*
 * A feed ad view that a subclass lays out from the Config passed to render. render stores the
 * config, builds the views, lets updateContent veto the render, wires the click views, adds itself
 * to the parent and then places the media view, the cover bitmap or an image loaded from the ad's
 * url. The Config, an ad callback that also carries style and other string properties, receives
 * show, click and close; close clears it so late image results and clicks no longer reach it.
 */
package ads.video.view.feed.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.video.activity.activity.view.AdRuntime;
import ads.video.view.ad.NativeAdCallback;
import ads.video.view.common.AdViewSupport;
import ads.video.view.feed.AdViewHelper;

// The feed overlay laid over the video: renders its ad in the style its config names, reports show, click and close
public abstract class FeeItem extends FrameLayout {
    public Config adConfig;
    public List<View> childList = new ArrayList<>();
    public AdViewHelper.ContentHolder contentHolder;

    /**
     * Ad callback that also carries the render options; style is set by the constructor, the other
     * strings stay null until assigned.
     */
    public static class Config extends NativeAdCallback {
        public String style;
        public String kind;
        public String device;
        public String path;
        public String extra;

        public Config(String adId, String style) {
            super(adId, 0);
            this.style = style;
        }

        public String getStyle() {
            return style;
        }

        public String getKind() {
            return kind;
        }

        public String getDevice() {
            return device;
        }

        public String getPath() {
            return path;
        }

        public String getExtra() {
            return extra;
        }

        public String getProp(String key) {
            return getString(key);
        }

        /**
         * Reads a property as an int, giving 0 when it is absent or not a number; "12" gives 12
         * and "12px" gives 0.
         */
        public int getIntProp(String key) {
            try {
                return Integer.parseInt(getString(key));
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Copying the source's config lets a new view start with an earlier view's ad; render replaces
     * it with the config it is given.
     */
    public FeeItem(Context context, FeeItem source) {
        super(context);
        // When built with an Activity, that Activity is stored in the shared AdRuntime, replacing
        // any one stored before.
        if (context instanceof Activity) {
            AdRuntime.getAdRuntime().activity = (Activity) context;
        }
        if (source != null) {
            adConfig = source.adConfig;
        }
    }

    public abstract String getType();

    public abstract void initView();

    public abstract void onClick();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public abstract boolean updateContent();

    public boolean render(Config config, ViewGroup parent) {
        adConfig = config;
        initView();
        // A false result from updateContent stops the render before the view is added to the
        // parent or any show is reported.
        if (!updateContent()) {
            return false;
        }
        // The subclass's onClick runs on every click, even after close, and the click then goes to
        // the config only if one is still set.
        AdViewSupport.onClicks(childList, new OnClickListener() {
            @Override
            public void onClick(View v) {
                FeeItem.this.onClick();
                if (adConfig != null) {
                    adConfig.onAdClick(v);
                }
            }
        });
        // The view is added before media is placed, so the subclass fills views that are already
        // in the hierarchy.
        parent.addView(this);
        // config.data is checked in each branch since the config may carry no ad data; imageUrl
        // then returns null and the empty-url path below is taken.
        if (config.data != null && config.data.getMediaView() != null) {
            AdViewSupport.detach(config.data.getMediaView());
            setMediaViewParams(config.data.getMediaView());
        } else if (config.data != null && config.data.getCoverBitmap() != null) {
            setImageViewParams(config.data.getCoverBitmap());
        } else {
            String url = AdViewSupport.imageUrl(config.data);
            if (TextUtils.isEmpty(url)) {
                // With no image to show, the view is still reported shown right away and render
                // returns early.
                config.onAdShow(this);
                return true;
            }
            // The loaded bitmap is placed only if the view was not closed while loading; load
            // errors are dropped here.
            AdViewSupport.load(getContext(), url, new AdViewSupport.Loaded() {
                @Override
                public void onResult(String url, Bitmap bitmap, String error) {
                    if (adConfig != null && bitmap != null) {
                        setImageViewParams(bitmap);
                    }
                }
            });
        }
        // Show is reported as soon as loading starts rather than when the image arrives, and right
        // after placing on the media-view and cover paths.
        config.onAdShow(this);
        return true;
    }

    /**
     * Removes the view, clears its children and click list, reports close to the config if still
     * set, then clears it so a repeat close reports nothing.
     */
    public void close() {
        AdViewSupport.detach(this);
        removeAllViews();
        childList.clear();
        if (adConfig != null) {
            adConfig.onAdClose();
        }
        adConfig = null;
    }
}
