/*
 * Turns debug output of ByteStrings and MimoSdk off or on when one of two broadcast actions
 * arrives. init registers an ApiReceiver on the Application for both actions. The receiver turns
 * debug off for the first matching action and on for the second, then writes a tag and message to
 * the error log.
 */
package AdConfig.sdk.ads.platform.core.init;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import AdConfig.sdk.ads.platform.core.util.ByteStrings;

/**
 * 通过广播开关 SDK 调试模式
 */
@SuppressLint("LongLogTag")
public class ApiClient implements SdkInitializer {

    /**
     * Guards init so that a second call on the same instance registers no further receiver. It is
     * a plain field with no synchronization.
     */
    public boolean registered;
    public static final class ApiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) return;
            final String action = intent.getAction();
            String tag;
            String msg;
            if (TextUtils.equals( action , Base64DecryptUtils.decrypt(new byte[]{}, 111))) {
                ByteStrings.setDebug(false);
                MimoSdk.setDebugOn(false);
                tag = HexDecryptUtils.decrypt(new byte[]{}, 249);
                msg = HexDecryptUtils.decrypt(new byte[]{}, 56);
            } else if (TextUtils.equals ( action , Base64DecryptUtils.decrypt(new byte[]{}, 223))) {
                ByteStrings.setDebug(true);
                MimoSdk.setDebugOn(true);
                tag = HexDecryptUtils.decrypt(new byte[]{}, 181);
                msg = HexDecryptUtils.decrypt(new byte[]{}, 80);
            } else return;
            // Reached only after one of the two actions matched, so tag and msg are both assigned
            // here.
            Log. e (tag, msg);
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Application application) {
        if (registered) return;
        registered = true;
        IntentFilter filter = new IntentFilter ();
        filter.addAction (HexDecryptUtils.decrypt(new byte[]{}, 41));
        filter.addAction (Base64DecryptUtils.decrypt(new byte[]{}, 220));
        // The receiver instance is not stored, so nothing here can unregister it.
        application.registerReceiver(new ApiReceiver (), filter);
    }
}
