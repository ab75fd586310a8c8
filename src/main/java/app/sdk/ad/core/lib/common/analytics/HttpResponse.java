/*
 * Sends broadcasts through the application object to announce a state or mode change. Each method
 * picks one of two intent actions based on isGdt and sends an intent that carries no extras.
 */
package app.sdk.ad.core.lib.common.analytics;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.ad.core.lib.common.ActivityLifecycle;

public class HttpResponse {

    public static void sendStateBroadcast(boolean isGdt) {
        Intent intent;
        if (isGdt) {
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 6));
            ActivityLifecycle.getApplication()
                    .sendBroadcast(intent);
            return;
        }
        intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{},
                195));
        ActivityLifecycle.getApplication()
                .sendBroadcast(intent);
    }

    public static void sendModeBroadcast(boolean isGdt) {
        Intent intent;
        if (isGdt) {
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{},
                    232));
            ActivityLifecycle.getApplication()
                    .sendBroadcast(intent);
            return;
        }
        // Here the non-Gdt action is built by HexDecryptUtils and the Gdt action by
        // Base64DecryptUtils, which is the reverse of sendStateBroadcast.
        intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 172));
        ActivityLifecycle.getApplication()
                .sendBroadcast(intent);
    }
}
