/*
 * Video area for template ads. createViews inflates a layout into this view and takes a texture
 * video view and a background image from it, and clicks on either are routed to one listener. Mute
 * changes made through setMuted go to the same listener, and applyScreenOrientation reshapes the
 * background image for landscape or portrait. The listener is read at event time, so it may be set
 * or replaced after the views exist.
 */
package ad.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import adsdk.click.ViewClickHelper;
import adsdk.utils.AdCache;
import adsdk.utils.AdUtils;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends ad.video.BaseVideoLayout {

    public View container;
    public TextureVideoView textureVideoView;
    public ImageView backgroundImageView;
    public TemplateVideoListener listener;

    public TemplateVideoView(Context context) {
        super(context);
    }

    /**
     * Static accessor for another instance's listener; it returns null when none has been set.
     */
    public static TemplateVideoListener getListener(TemplateVideoView view) {
        return view.listener;
    }

    public interface TemplateVideoListener {
        void onMuteChanged(boolean isMute);
        void onViewClicked(View view);
    }

    @Override
    public void setMuted(boolean mute) {
        // The mute state is changed through setMute before the listener hears of it, and nothing
        // is reported when no listener is set.
        setMute(mute);
        if (listener != null) {
            listener.onMuteChanged(mute);
        }
    }

    @Override
    public void applyScreenOrientation(int orientation) {
        // Relies on createViews having set backgroundImageView with FrameLayout.LayoutParams;
        // otherwise the cast or field access fails. Landscape fits the background to the height,
        // portrait to the width.
        super.applyScreenOrientation(orientation);
        //结合横竖屏的设置不同的布局
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void createViews(Context context) {
        container = AdCache.inflate(context, AdUtils.layoutId(HexDecryptUtils.decrypt(new byte[]{}, 220)), this);

        // Both children come from the inflated container through AdCache.attach, each paired with
        // its click-area type: video for the texture view, picture for the background.
        textureVideoView = (TextureVideoView) AdCache.attach(container, AdUtils.tagKey(Base64DecryptUtils.decrypt(new byte[]{}, 57)), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) AdCache.attach(container, AdUtils.tagKey(HexDecryptUtils.decrypt(new byte[]{}, 210)), ClickAreaType.TYPE_PICTURE);
        // Both handlers pass the clicked view on unchanged, so the listener can tell which area
        // was hit by comparing it with getTextureVideoView or getBackgroundImageView.
        ViewClickHelper.setClickListener(backgroundImageView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClicked(v);
                }
            }
        });

        ViewClickHelper.setClickListener(textureVideoView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClicked(v);
                }
            }
        });
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    public void setTemplateVideoListener(TemplateVideoListener listener) {
        this.listener = listener;
    }
}
