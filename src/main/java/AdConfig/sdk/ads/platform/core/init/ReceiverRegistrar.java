/*
 * Registers an EventReceiver on the Application for two broadcast actions limited to one data
 * scheme. Registration happens at most once per instance, and isEnabled reports false for this
 * step.
 */
package AdConfig.sdk.ads.platform.core.init;

import android.app.Application;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdConfig.sdk.ads.platform.core.event.EventReceiver;

public class ReceiverRegistrar implements SdkInitializer {

    public boolean registered;
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Application application) {
        // The registered flag turns a repeat init on the same instance into a no-op.
        if (registered) return;
        registered = true;
        IntentFilter filter = new IntentFilter ();
        filter.addAction (HexDecryptUtils.decrypt(new byte[]{}, 27));
        filter.addAction (Base64DecryptUtils.decrypt(new byte[]{}, 151));
        // Once a data scheme is set, only intents whose data carries that scheme match the filter.
        filter.addDataScheme (HexDecryptUtils.decrypt(new byte[]{}, 130));
        application.registerReceiver(new EventReceiver(), filter);
    }
}
