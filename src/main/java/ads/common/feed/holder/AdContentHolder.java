/*
 * Adds a feed ad's own parts to the NativeAdData fields that the template views read. These parts
 * are the mediation ad object, a video URL, and click and show callbacks. The setters write the
 * inherited fields: the call-to-action text goes into buttonText and the video view into
 * mediaView, which getVideoView returns. The feed AdInfo's onAdClick and onAdShow run
 * clickListener and showListener, so the ad's view events reach the requester only after they are
 * set.
 */
package ads.common.feed.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

import ads.common.feed.info.AdInfo;
import ads.video.view.model.NativeAdData;

// A loaded feed ad's content, as the native template views show it
public class AdContentHolder extends NativeAdData {
    public final Context context;
    public final AdInfo adInfo;
    public MMFeedAd ad;
    /**
     * Public with no setter here; getVideoUrl returns null until a caller assigns it directly.
     */
    public String videoUrl;
    /**
     * While null, AdInfo.onAdClick ignores clicks on the ad.
     */
    public View.OnClickListener clickListener;
    /**
     * While null, AdInfo.onAdShow ignores the ad's show event.
     */
    public Runnable showListener;

    public AdContentHolder(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public void bindAd(MMFeedAd ad) {
        this.ad = ad;
    }

    public void setAdLogo(Bitmap bitmap) {
        adLogo = bitmap;
    }

    public void setCtaText(String text) {
        buttonText = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String url) {
        iconUrl = url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImageUrls(List<String> urls) {
        imageUrls = urls;
    }

    public void setVideoView(View view) {
        mediaView = view;
    }

    public View getVideoView() {
        return mediaView;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setShowListener(Runnable listener) {
        showListener = listener;
    }
}
