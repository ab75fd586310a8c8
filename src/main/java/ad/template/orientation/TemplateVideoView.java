/*
 * Provides the video layer of a template ad, which initLayout inflates into this layout.
 * initLayout registers the texture video and background image as click areas of video and picture
 * type and exposes them to the base layout. Orientation changes reshape the background image's
 * layout params, and mute changes are applied first and then forwarded to an optional listener.
 */
package ad.template.orientation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import adsdk.internal.core.common.base.video.BaseVideoLayout;
import renbezo.core.sdk.base.impl.click.ClickHelper;
import renbezo.core.sdk.base.impl.util.AdCache;
import renbezo.core.sdk.base.impl.util.AdUtils;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends BaseVideoLayout {
    public View videoLayer;
    public TextureVideoView textureVideo;
    public ImageView backgroundImage;
    /**
     * Optional and may stay null, in which case mute changes are only applied locally.
     */
    public TemplateVideoListener videoListener;

    public TemplateVideoView(Context context) {
        super(context);
    }

    /**
     * Landscape lets the background fill the height and size its width to content, and any other
     * value makes it fill the width instead. This relies on initLayout having set backgroundImage
     * and on its params being FrameLayout params, since the cast fails otherwise.
     */
    @Override
    public void onOrientationChanged(int new_orientation) {
        super.onOrientationChanged(new_orientation);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        if (new_orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        backgroundImage.setLayoutParams(params);
    }

    @Override
    public void initLayout(Context context) {
        // Inflates with this view as the parent, and the returned root is searched for the child
        // views below.
        videoLayer = AdCache.inflate(
                context,
                AdUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 118)),
                TemplateVideoView.this
        );

        // Each child is looked up with its click area type, so taps are attributed to video or
        // picture respectively.
        textureVideo = (TextureVideoView) AdCache.findClickView(videoLayer, AdUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 92)),
                ClickAreaType.TYPE_VIDEO);
        backgroundImage = (ImageView) AdCache.findClickView(videoLayer, AdUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 142)),
                ClickAreaType.TYPE_PICTURE);

        // Registers a no-op click listener on this layout
        ClickHelper.setClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImage;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideo;
    }

    /**
     * Receives the new mute state after it has already been applied to the player.
     */
    public interface TemplateVideoListener {
        void onMuteChanged(boolean isMute);
    }

    /**
     * Replaces any previous listener, and passing null stops notifications.
     */
    public void setTemplateVideoListener(TemplateVideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        // Applying the mute before notifying means the listener observes the updated state.
        setMute(isMute);
        if (videoListener != null) {
            videoListener.onMuteChanged(isMute);
        }
    }
}
