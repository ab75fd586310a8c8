/*
 * Abstract frame layout base for a rendered ad. It keeps the options from construction plus public
 * ad data, report info, click views and a media item. Image placement, media placement, resource
 * binding, container binding and show reporting are left to subclasses.
 */
package ads.video.view.ad.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.video.view.ad.AdContainer;
import ads.video.view.ad.AdData;
import ads.video.view.ad.AdOptions;
import ads.video.view.report.AdInfo2;
import ads.video.view.report.AdResourcesHolder;

public abstract class HttpResponse extends FrameLayout {
    public AdOptions options;
    public AdData adData;
    public AdInfo2 adInfo;
    public boolean adResourceReady;
    public List<View> clickViews = new ArrayList<>();
    public MediaItem mediaItem;
    public String reportUrl;

    public interface MediaItem {
        View getView();
    }

    public HttpResponse(Context context, AttributeSet attrs, int defStyle, AdOptions options) {
        super(context, attrs, defStyle);
        this.options = options;
    }

    // Resources are set at construction only when the ad data came with the view
    public boolean onAdShownCheck() {
        // This base class never assigns adData itself, so this stays false until a subclass or
        // caller sets it.
        return adData != null;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void showMediaView(View view) {
        // A null view is ignored, and a view that already has a parent is skipped, because adding
        // it again would throw.
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public abstract void setAdResources(AdResourcesHolder resourcesHolder);

    public abstract void onBindContainer(AdContainer container);

    public abstract void onAdShown(AdResourcesHolder resourcesHolder);

    public abstract void reportShow(AdResourcesHolder resourcesHolder, String contentUrl);
}
