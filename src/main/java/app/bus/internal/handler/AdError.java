/*
 * Delivers each Message it receives on the main thread to every registered AdLoadListener, or logs
 * an error when none are registered. A shared instance is created by the nested ResultCallback
 * holder the first time getInstance is called. Callers register listeners by adding them to the
 * public Vector directly.
 */
package app.bus.internal.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Vector;

public class AdError extends Handler {

    // --|> Constants ------------------------------------------------------------
    public static final String TAG = AdError.class.getSimpleName();

    // --|> Associations -----------------------------------------------------------
    public Vector<AdLoadListener> listeners = new Vector<>();

    // --|> Constructors -----------------------------------------------------------
    public AdError() {
        // Binding to the main looper makes handleMessage and every listener callback run on the UI
        // thread, whichever thread sends the message.
        super(Looper.getMainLooper());

        Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 156));
    }

    public static AdError getInstance() {
        // Delegating to the holder class defers building the instance until ResultCallback is
        // first initialized.
        return ResultCallback.getInstance();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (getListenerCount() > 0) {
            // With no listeners the message is only logged, not kept for listeners added later.
            notifyListeners(msg);

        } else {
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 193));
        }
    }

    // Listeners are notified from the most recently added to the oldest.
    public final void notifyListeners(Message msg) {
        // Iterating a snapshot lets a listener change the Vector inside onMessage without a
        // ConcurrentModificationException. The change applies from the next message. For listeners
        // [A, B, C], i starts at 2 and calls C, B, then A.
        Object[] listener = listeners.toArray();
        for (int i = (listener.length - 1); i >= 0; i--) {
            ((AdLoadListener) listener[i]).onMessage(msg);
        }
    }

    // --|> Setters/Getters -------------------------------------------------------
    public synchronized int getListenerCount() {
        return listeners.size();
    }

    public interface AdLoadListener {
        void onMessage(Message msg);
    }

    public static class ResultCallback {

        public static final AdError instance;
        static {
            // The JVM runs this initializer once, under class-initialization locking, so
            // concurrent first calls see the same instance.
            instance = new AdError();
        }

        public static AdError getInstance() {
            return instance;
        }
    }

}
