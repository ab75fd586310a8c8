/*
 * Base frame layout for video ad views: the constructor calls the subclass's createViews, and
 * subclasses supply the video and background views. Mute starts true and setMute pushes it to the
 * video view when one exists.
 */
package ad.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

public abstract class BaseVideoLayout extends FrameLayout {
    public int screenOrientation;
    public boolean mute = true;

    public BaseVideoLayout(Context context) {
        super(context);
        // This runs before any subclass field initializers do, so a subclass field given an
        // initializer will overwrite whatever createViews set in it.
        createViews(context);
    }

    public abstract void createViews(Context context);

    public abstract TextureVideoView getTextureVideoView();

    public abstract ImageView getBackgroundImageView();

    public void applyScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void setMuted(boolean mute) {
        setMute(mute);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        TextureVideoView videoView = getTextureVideoView();
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }
}
