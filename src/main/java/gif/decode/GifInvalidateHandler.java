/*
 * Runs on the main looper and forwards messages to an AnimatedGifDrawable that it holds only
 * through a WeakReference, so pending messages do not keep the drawable reachable.
 */
package gif.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class GifInvalidateHandler extends Handler {
    public final WeakReference<AnimatedGifDrawable> drawableRef;

    public GifInvalidateHandler(AnimatedGifDrawable drawable) {
        super(Looper.getMainLooper());
        drawableRef = new WeakReference<>(drawable);
    }

    @Override
    public void handleMessage(Message msg) {
        AnimatedGifDrawable drawable = drawableRef.get();
        // Once the drawable has been collected, queued messages are dropped without effect.
        if (drawable == null) {
            return;
        }
        // what == -1 means redraw; any other value is passed to the listeners
        if (msg.what == -1) {
            drawable.invalidateSelf();
        } else {
            // Listeners get the raw what value, in the list's iteration order.
            for (AdContentHolder error : drawable.listeners) {
                error.onEvent(msg.what);
            }
        }
    }
}
