/*
 * Base frame for a video ad's layout: subclasses build their views in initLayout and expose the
 * video and background views, while this class keeps the orientation and mute state. Mute starts
 * on and is pushed to the video view whenever it is set.
 */
package adsdk.internal.core.common.base.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

public abstract class BaseVideoLayout extends FrameLayout {
    public int orientation;
    public boolean mute = true;

    public BaseVideoLayout(Context context) {
        super(context);
        // Runs inside the constructor, before subclass field initializers, so initLayout must not
        // rely on subclass fields.
        initLayout(context);
    }

    public abstract void initLayout(Context context);

    public abstract TextureVideoView getTextureVideoView();

    public abstract ImageView getBackgroundImageView();

    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }

    public void onMuteChanged(boolean mute) {
        setMute(mute);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        TextureVideoView videoView = getTextureVideoView();
        // The video view may be null before it exists; the flag is still stored.
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }
}
