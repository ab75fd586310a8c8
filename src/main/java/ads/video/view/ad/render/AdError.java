/*
 * Picks and shows a native ad's creative, then reports that it was displayed. setAdResources
 * chooses the creative in order: an existing media view, then a ready image view, then an image
 * URL that loads asynchronously. Each success path sets adResourceReady, and each failure is
 * reported through adInfo or through AdInfo2, depending on whether adInfo.getAdSource() is -1.
 * onAdShown shows media and calls reportShow only once adResourceReady is set, and a successful
 * image load calls reportShow itself. setGGLogo and onBindContainer attach the source label, the
 * logo and the click views to the layout.
 */
package ads.video.view.ad.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import java.util.List;

import ads.video.common.util.display.DisplayUtils;
import ads.video.common.util.image.AdImageLoader;
import ads.video.common.util.log.Logger;
import ads.video.view.ad.AdContainer;
import ads.video.view.ad.AdData;
import ads.video.view.ad.AdOptions;
import ads.video.view.report.ActivityHolder;
import ads.video.view.report.AdInfo2;
import ads.video.view.report.AdResourcesHolder;

public abstract class AdError extends HttpResponse {

    public AdError(Context context, AdOptions options) {
        this(context, (AttributeSet) null, options);
    }

    public AdError(Context context, AttributeSet attrs, AdOptions options) {
        this(context, attrs, 0, options);
    }

    /**
     * When onAdShownCheck() is true, resources are resolved during construction with a null
     * holder, so any show reported from that path goes to the ActivityHolder dispatcher rather
     * than to a caller's holder.
     */
    public AdError(Context context, AttributeSet attrs, int defStyle, AdOptions options) {
        super(context, attrs, defStyle, options);
        if (onAdShownCheck()) {
            setAdResources(null);
        }
    }

    /**
     * Returns null only when adData is null; otherwise it returns a list entry or the single-URL
     * field, which may itself be empty.
     */
    public String getImageUrl() {
        AdData data = adData;
        if (null != data) {
            List<String> imageUrls = data.getImageUrls();
            if (null != imageUrls && imageUrls.size() > 0) {
                // first non-empty url wins
                for (String url : imageUrls) {
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }
            // Also reached when every list entry is empty, e.g. ["", ""], not only when the list
            // is null or has no items.
            return data.getImageUrl();
        }
        return null;
    }

    /**
     * The decoded color string must be a valid Color.parseColor format, or an
     * IllegalArgumentException is thrown when no bitmap is given.
     */
    public ImageView createImageView(Context context, Bitmap bitmap) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(Base64DecryptUtils.decrypt(new byte[] {}, 0));
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap);
        } else {
            String color = Base64DecryptUtils.decrypt(new byte[] {}, 187);
            imageView.setBackgroundColor(Color.parseColor(color));
        }
        return imageView;
    }

    @Override
    public void setAdResources(AdResourcesHolder resourcesHolder) {
        // adData is dereferenced without a null check, so it must already be set, including when
        // this runs from the constructor.
        View view = adData.getMediaView();
        if (null != view) {
            // Android rejects adding a view that already has a parent, so the media view is
            // detached before setMediaViewParams places it again.
            if (null != view.getParent()) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            adResourceReady = true;
            setMediaViewParams(view);
        } else {
            // The URL is computed here, but it is only used when there is neither a media view nor
            // a prebuilt image view.
            String imageUrl = getImageUrl();
            if (null != adData.getImageView()) {
                adResourceReady = true;
                setImageViewParams(adData.getImageView());
            } else if (TextUtils.isEmpty(imageUrl)) {
                // A source of -1 sends the report through the static AdInfo2 path; any other value
                // uses the instance's reportFailure with empty extra fields.
                if (adInfo.getAdSource() != -1) {
                    String msg = Base64DecryptUtils.decrypt(new byte[] {}, 75);
                    String errCode = Base64DecryptUtils.decrypt(new byte[] {}, 48);
                    adInfo.reportFailure(msg, errCode, "", "");
                } else {
                    AdInfo2.report(adInfo.getPlacementKey(Base64DecryptUtils.decrypt(new byte[] {}, 219)), AdInfo2.PayResultCallback.TYPE_IMAGE, adInfo.getErrorCode());
                }
            } else {
                // The result arrives later through this listener; reportShow is then called from
                // onSuccess instead of waiting for onAdShown.
                loadImage(imageUrl, new AdImageLoader.ImageLoadListener() {

                    @Override
                    public void onError(String error, String errorCode) {
                        // With no adInfo there is nowhere to report, so the error is only logged
                        // and dropped.
                        if (null == adInfo) {
                            String message = Base64DecryptUtils.decrypt(new byte[] {}, 171);
                            String info = Base64DecryptUtils.decrypt(new byte[] {}, 203);
                            Logger.logInfo(message, info);
                            return;
                        }
                        if (adInfo.getAdSource() != -1) {
                            String status = Base64DecryptUtils.decrypt(new byte[] {}, 43);
                            adInfo.reportFailure(status, errorCode, "", "");
                        } else {
                            AdInfo2.report(adInfo.getPlacementKey(Base64DecryptUtils.decrypt(new byte[] {}, 156)), AdInfo2.PayResultCallback.TYPE_IMAGE, adInfo.getErrorCode());
                        }
                    }

                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // Null and recycled bitmaps are both reported as failures with their own
                        // codes, and neither sets adResourceReady.
                        if (null == adInfo) {
                            String message = HexDecryptUtils.decrypt(new byte[] {}, 131);
                            String info = Base64DecryptUtils.decrypt(new byte[] {}, 230);
                            Logger.logInfo(message, info);
                            return;
                        } else if (null == bitmap) {
                            String status = Base64DecryptUtils.decrypt(new byte[] {}, 110);
                            String errCode = HexDecryptUtils.decrypt(new byte[] {}, 198);
                            adInfo.reportFailure(status, errCode, "", "");
                            return;
                        } else if (bitmap.isRecycled()) {
                            String status = Base64DecryptUtils.decrypt(new byte[] {}, 222);
                            String errCode = Base64DecryptUtils.decrypt(new byte[] {}, 252);
                            adInfo.reportFailure(status, errCode, "", "");
                            return;
                        }
                        // The bitmap is stored and the flag is set before layout and reporting, so
                        // a later onAdShown call sees the resource as ready.
                        adData.setBitmap(bitmap);
                        adResourceReady = true;
                        setImageViewParams(bitmap);
                        if (null != mediaItem) {
                            showMediaView(mediaItem.getView());
                        }
                        // Uses the holder captured from the setAdResources call, which is null
                        // when the constructor triggered the load.
                        reportShow(resourcesHolder, getReportUrl());
                    }
                });
            }
        }
    }

    public void setDownloadListener(TextView calltoaction) {
        adData.setDownloadListener(new AdData.ClickListener() {
        });
    }

    /**
     * The two steps sit in separate try blocks, so a failure in attachMediaView, such as a
     * ClassCastException from non-FrameLayout params, still lets registerView run.
     */
    @Override
    public void onBindContainer(AdContainer container) {
        try {
            adData.attachMediaView(container, clickViews, (FrameLayout.LayoutParams) container.getContainerView().getLayoutParams());
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[] {}, 5), Base64DecryptUtils.decrypt(new byte[] {}, 165), e);
        }
        try {
            adData.registerView((ViewGroup) container.getContainerView(), clickViews, container.getContainerView().getLayoutParams());
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[] {}, 196), HexDecryptUtils.decrypt(new byte[] {}, 218), e);
        }
    }

    @Override
    public void onAdShown(AdResourcesHolder resourcesHolder) {
        // If the resource is not ready yet, nothing happens here, and the show is reported later
        // from the image-load callback.
        if (adResourceReady) {
            if (null != mediaItem) {
                showMediaView(mediaItem.getView());
            }
            reportShow(resourcesHolder, getReportUrl());
        }
    }

    /**
     * Appends an optional source label and then a logo image of fixed 15dp height to the given
     * horizontal layout.
     */
    public void setGGLogo(LinearLayout ggTagLayout) {
        if (null == adData) {
            return;
        }
        // The label is added only when adData has a non-empty source string.
        if (!TextUtils.isEmpty(adData.getSource())) {
            TextView source = new TextView(getContext());
            source.setId(R.id.tv_source);
            String color = HexDecryptUtils.decrypt(new byte[] {}, 250);
            source.setBackgroundColor(Color.parseColor(color));
            String content = adData.getSource();
            source.setText(content);
            int padding = DisplayUtils.dp2px(getContext(), 5.0F);
            source.setPadding(padding, 0, padding, 0);
            source.setGravity(Gravity.CENTER);
            source.setTextColor(Color.WHITE);
            source.setTextSize(10);
            String title = adData.getSource();
            source.setText(title);
            LinearLayout.LayoutParams lpSource = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
            ggTagLayout.addView(source, lpSource);
        }
        int ggBtnH = DisplayUtils.dp2px(getContext(), 15.0F);
        int ggBtnW;
        ImageView gg = new ImageView(getContext());
        // adData's bitmap is the one stored by the image-load success path through setBitmap.
        if (null != adData.getBitmap()) {
            // keep the logo's aspect ratio at the fixed height
            ggBtnW = ggBtnH * adData.getBitmap().getWidth() / adData.getBitmap().getHeight();
            Bitmap ggLogoBitmap = adData.getBitmap();
            gg.setImageBitmap(ggLogoBitmap);
        } else {
            // Without a bitmap, the logo falls back to the pgg drawable at a fixed 30x15dp.
            ggBtnW = DisplayUtils.dp2px(getContext(), 30.0F);
            gg.setImageResource(R.drawable.pgg);
        }
        gg.setId(R.id.bz9);
        LinearLayout.LayoutParams lpGg = new LinearLayout.LayoutParams(ggBtnW, DisplayUtils.dp2px(getContext(), 15.0F));
        // The 10dp left margin separates the logo from the source label when one was added.
        lpGg.leftMargin = DisplayUtils.dp2px(getContext(), 10.0F);
        ggTagLayout.addView(gg, lpGg);
    }

    @Override
    public void reportShow(AdResourcesHolder resourcesHolder, String contentUrl) {
        // open() runs before prepare(). For sources other than -1, retry() is called when the
        // placement value differs, ignoring case, from the expected string.
        if (null != adInfo) {
            adInfo.open();
            adInfo.prepare();
            if (adInfo.getAdSource() != -1) {
                String expected = HexDecryptUtils.decrypt(new byte[] {}, 38);
                String value = adInfo.getPlacementKey(HexDecryptUtils.decrypt(new byte[] {}, 51));
                if (!expected.equalsIgnoreCase(value)) {
                    adInfo.retry();
                }
            } else {
                AdInfo2.report(adInfo.getPlacementKey(Base64DecryptUtils.decrypt(new byte[] {}, 173)), AdInfo2.PayResultCallback.TYPE_SHOW, adInfo.getErrorCode());
            }
        }
        // Exceptions from the show listener are logged here rather than passed up to the renderer.
        try {
            // A null holder means the show goes to the global ActivityHolder dispatcher instead.
            if (null != resourcesHolder) {
                resourcesHolder.onShow(this, contentUrl);
            } else {
                ActivityHolder.getDispatcher().onShow(this, contentUrl);
            }
        } catch (Exception e) {
            String tag = HexDecryptUtils.decrypt(new byte[] {}, 221);
            String message = Base64DecryptUtils.decrypt(new byte[] {}, 0);
            Logger.logError(tag, message, e);
        }
    }

    /**
     * Delegates to the shared AdImageLoader with the view's context; subclasses may override it to
     * change how images are fetched.
     */
    public void loadImage(String url, AdImageLoader.ImageLoadListener imageLoadListener) {
        AdImageLoader.getLoader().load(getContext(), url, imageLoadListener);
    }

    public int getTimeout(AdInfo2 adInfo) {
        String key = HexDecryptUtils.decrypt(new byte[] {}, 154);
        int timeout = adInfo.getIntValue(key);
        // Only negative values are replaced: -1 becomes 1000, while 0 and positive values are
        // returned as read.
        if (timeout < 0) {
            timeout = 1000;
        }
        return timeout;
    }
}
