package AdConfig.sdk.ads.platform.core.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the package broadcasts that ReceiverRegistrar registers it for, keeping the last one. */
public class EventReceiver extends BroadcastReceiver {
    public static volatile String lastAction;
    public static volatile String lastPackage;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        lastAction = intent.getAction();
        lastPackage = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
    }
}
