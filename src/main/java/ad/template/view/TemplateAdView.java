/*
 * Base layout for template ads that leaves the concrete child views to subclasses through abstract
 * getters, while it handles shared sizing, orientation and rounding. After inflation it calls
 * bindViews, then, on API 21 and later, clips the ad container and app icon to rounded outlines.
 * Each measure pass resizes the image/video container to a fixed aspect ratio taken from its
 * measured width. The image and video views are created lazily inside that container.
 * setScreenOrientation should run before the first getVideoView call, because the video view reads
 * the stored orientation only when it is created.
 */
package ad.template.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import adsdk.template.layout.TemplateAdLayout;
import adsdk.utils.AdUtils;
import adsdk.utils.ConfigModule;
import adsdk.utils.dimen.DimenUtils;

public abstract class TemplateAdView extends RelativeLayout implements TemplateAdLayout {

    /**
     * Last value passed to setScreenOrientation, compared against the Configuration.ORIENTATION_*
     * constants; it stays zero until that call, and isLandscape does not read it.
     */
    public int screenOrientation;

    /**
     * Created lazily by getVideoView and getImageView respectively, then cached for the life of
     * this view.
     */
    public TemplateVideoView videoView;
    public ImageView imageView;

    public TemplateAdView(Context context) {
        super(context);
    }

    public TemplateAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before rounding, since both rounding methods fetch their views
        // through the abstract getters and skip them when null.
        bindViews();
        // setOutlineProvider and setClipToOutline exist only from API 21, so older systems keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAdContainerRounding();
            applyAppIconRounding();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so the container's measured width is available; the new
        // height takes effect on the next layout pass.
        adjustVideoContainerSize();
    }

    public abstract void bindViews();

    /**
     * Selects the aspect ratio in adjustVideoContainerSize; this base version always reports false
     * and subclasses may override it.
     */
    public boolean isLandscape() {
        return false;
    }

    public void adjustVideoContainerSize() {
        FrameLayout videoAreaContainer = getImageVideoContainer();

        if (videoAreaContainer == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = videoAreaContainer.getLayoutParams();
        if (layoutParams == null) {
            // Fallback when the container has no params yet; both of its values are overwritten
            // just below.
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Height comes from width with integer division, which truncates: a 1080 px width gives
        // 1080 * 9 / 16 = 607 when isLandscape is false and 1080 * 16 / 9 = 1920 when it is true.
        final int CONTAINER_WIDTH = videoAreaContainer.getMeasuredWidth();
        boolean isLandscape = isLandscape();
        int containerHeight = isLandscape ? (CONTAINER_WIDTH * 16 / 9) : (CONTAINER_WIDTH * 9 / 16);

        layoutParams.width = CONTAINER_WIDTH;
        layoutParams.height = containerHeight;

        videoAreaContainer.setLayoutParams(layoutParams);
    }

    @Override
    public ViewGroup get() {
        return this;
    }

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    public abstract int getPortraitAdContainerWidth();

    public abstract int getLandscapeAdContainerWidth();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public int getAppIconRoundingRadius() {
        // Corner radius in pixels for the app icon outline, converted from 13.1 by DimenUtils;
        // subclasses may override it to change the rounding in applyAppIconRounding.
        return DimenUtils.toPx(getContext(), 13.1f);
    }

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public ImageView getImageView() {
        FrameLayout videoAreaContainer = getImageVideoContainer();

        if (videoAreaContainer == null) {
            return null;
        }

        // Created only once. That first creation clears the container, so whichever of the image
        // or video view was created most recently is the one attached, and a cached instance is
        // returned without being re-added.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(AdUtils.tagKey(Base64DecryptUtils.decrypt(new byte[]{}, 154)), ClickAreaType.TYPE_PICTURE.getTag());

            videoAreaContainer.removeAllViews();
            videoAreaContainer.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
            ));
        }

        return imageView;
    }

    @Override
    public TemplateVideoView getVideoView() {
        FrameLayout videoAreaContainer = getImageVideoContainer();

        if (videoAreaContainer == null) {
            return null;
        }

        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            // The orientation is applied only here; later setScreenOrientation calls do not reach
            // an existing video view.
            videoView.applyScreenOrientation(getScreenOrientation());

            videoAreaContainer.removeAllViews();
            videoAreaContainer.addView(videoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
            ));
        }

        return videoView;
    }

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public void setScreenOrientation(int orientation) {
        // Stored before the null check, so getScreenOrientation and any later getVideoView see the
        // value even when there is no ad container.
        this.screenOrientation = orientation;
        ViewGroup adContainer = getAdContainer();

        if (adContainer == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Only ORIENTATION_PORTRAIT picks the portrait width; landscape, undefined or any other
        // value picks the landscape width.
        layoutParams.width = screenOrientation == Configuration.ORIENTATION_PORTRAIT
                ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();

        adContainer.setLayoutParams(layoutParams);

        ImageView backgroundView = getVideoBackgroundView();
        if (backgroundView != null) {
            ViewGroup.LayoutParams bgParams = backgroundView.getLayoutParams();
            // Here only ORIENTATION_LANDSCAPE takes the landscape branch, so an undefined
            // orientation gets the landscape container width but portrait-shaped background
            // params. Landscape fits the background to the height and lets the width follow its
            // content; portrait does the opposite.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bgParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                bgParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                bgParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            backgroundView.setLayoutParams(bgParams);
        }
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void applyAdContainerRounding() {
        // onFinishInflate calls this only on API 21 and later, after bindViews; the outline comes
        // from a ConfigModule built with 6.54 converted to pixels by DimenUtils.
        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }
        // 为 API 21 之后的系统设置圆角
        adContainer.setOutlineProvider(new ConfigModule(DimenUtils.toPx(getContext(), 6.54f)));
        // Clipping to the outline is what trims the drawing to the rounded shape; the provider
        // alone only defines the shape.
        adContainer.setClipToOutline(true);
    }

    public void applyAppIconRounding() {
        // The radius comes from getAppIconRoundingRadius, so a subclass can change the icon
        // rounding without overriding this method.
        ViewFlipper appIcon = getAppIconView();
        if (appIcon == null) {
            return;
        }
        // 为 API 21 之后的系统设置圆角
        appIcon.setOutlineProvider(new ConfigModule(getAppIconRoundingRadius()));
        appIcon.setClipToOutline(true);
    }
}
