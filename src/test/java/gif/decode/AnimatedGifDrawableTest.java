/*
 * Checks on Robolectric's paused main looper that an AnimatedGifDrawable shown in an ImageView
 * moves from frame to frame on its own delays, invalidates the view only when the frame changes,
 * and reports to its listeners when it wraps back to the first frame. It also checks that stop
 * freezes the current frame. The main looper's clock is advanced by exact amounts to hit each
 * frame boundary.
 */
package gif.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimatedGifDrawableTest {

    @Test
    public void framesAdvanceAndViewIsInvalidatedOnSchedule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        Bitmap[] frames = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            frames[i] = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        }
        // The delays are per frame in milliseconds, so frame 0 lasts 100 ms, frame 1 lasts 200 ms
        // and frame 2 lasts 300 ms, and one pass through all frames takes 600 ms.
        AnimatedGifDrawable drawable = new AnimatedGifDrawable(frames, new int[]{100, 200, 300});
        List<Integer> loops = new ArrayList<>();
        // This records each value the drawable hands its listeners. The later assertion expects
        // the value 1 after the first wrap from frame 2 back to frame 0.
        drawable.listeners.add(loops::add);
        view.setImageDrawable(drawable);
        ShadowView shadowView = shadowOf(view);
        drawable.start();
        // This runs whatever start posted straight away. The invalidation flag is then cleared, so
        // only later frame changes count.
        shadowOf(Looper.getMainLooper()).idle();
        shadowView.clearWasInvalidated();

        // 99 ms is one short of frame 0's 100 ms delay, so nothing may change yet. The next 1 ms
        // lands exactly on the boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(0, drawable.getCurrentFrameIndex());
        assertFalse(shadowView.wasInvalidated());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, drawable.getCurrentFrameIndex());
        assertTrue(shadowView.wasInvalidated());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, drawable.getCurrentFrameIndex());
        assertTrue(loops.isEmpty());
        // Frame 2's 300 ms ends at 600 ms in total, so the drawable wraps to frame 0 and reports
        // one loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, drawable.getCurrentFrameIndex());
        assertEquals(List.of(1), loops);

        // After stop, a full second passes, which is more than a whole loop, with no frame change
        // and no invalidation.
        drawable.stop();
        shadowView.clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, drawable.getCurrentFrameIndex());
        assertFalse(shadowView.wasInvalidated());
    }
}
