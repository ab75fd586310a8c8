/*
 * Stand-in for the Xiaomi ad mediation SDK's feed ad (outside code): an ad made from the request's tag id and sizes;
 * its media view is a plain image view of the requested size.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    private final String tagId;
    private final MMAdConfig config;
    private final List<MMAdImage> images = new ArrayList<>();

    public MMFeedAd(String tagId, MMAdConfig config) {
        this.tagId = tagId;
        this.config = config;
        images.add(new MMAdImage(tagId + "/image"));
    }

    public String getTitle() {
        return "title " + tagId;
    }

    public String getDescription() {
        return "description " + tagId;
    }

    public String getCTAText() {
        return "cta " + tagId;
    }

    public String getBrand() {
        return "brand " + tagId;
    }

    public MMAdImage getIcon() {
        return new MMAdImage(tagId + "/icon");
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getVideoView(Context context) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(config.imageWidth, config.imageHeight));
        return view;
    }
}
