/*
 * Draws one bitmap from a fixed frame array, scaled into the bounds, and advances frames on a
 * timer. Each tick moves to the next frame and sends message -1 to GifInvalidateHandler. On
 * wrapping to frame 0 it also sends a message carrying the new loop count, then reschedules itself
 * after that frame's delay. start and stop add and remove the pending tick, and the frame index
 * survives them, so a restart resumes where it stopped. frames and delays are parallel arrays and
 * must be non-empty and of equal length.
 */
package gif.decode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shows a GIF's frames in turn, each for its delay; redraws and loop ends go through GifInvalidateHandler. */
public class AnimatedGifDrawable extends Drawable {
    /**
     * A copy-on-write list, so iterating it is not disturbed by adds or removes made at the same
     * time.
     */
    public final List<AdContentHolder> listeners = new CopyOnWriteArrayList<>();
    private final Bitmap[] frames;
    private final int[] delays;
    private final GifInvalidateHandler handler = new GifInvalidateHandler(this);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int frame;
    private int loop;
    private boolean running;

    public AnimatedGifDrawable(Bitmap[] frames, int[] delays) {
        this.frames = frames;
        this.delays = delays;
    }

    public int getCurrentFrameIndex() {
        return frame;
    }

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 4 frames, index 3 becomes 0.
            frame = (frame + 1) % frames.length;
            handler.sendEmptyMessage(-1);
            if (frame == 0) {
                // Loop numbers start at 1 and only grow, so they never clash with the -1 redraw
                // message.
                handler.sendEmptyMessage(++loop);
            }
            // Waits for the new frame's own delay, so each frame stays on screen for its entry in
            // delays.
            handler.postDelayed(this, delays[frame]);
        }
    };

    public void start() {
        // The guard stops a second start from queuing a second tick, which would advance frames
        // twice as often.
        if (!running) {
            running = true;
            handler.postDelayed(advance, delays[frame]);
        }
    }

    public void stop() {
        running = false;
        // Only the pending tick is removed; messages already sent to the handler still arrive.
        handler.removeCallbacks(advance);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frames[frame], null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because frames may have transparent pixels and the alpha can be changed.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is taken from the first frame.
        return frames[0].getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames[0].getHeight();
    }
}
