/*
 * Listens for broadcasts and, when the intent's action matches one of the decoded action strings,
 * logs a debug message carrying one of two event labels. It does nothing else with the intent, and
 * EventReceiverRegistrar registers it at run time.
 */
package com.xiaomi.onetrack.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

public final class ActionReceiver extends BroadcastReceiver {
    public ActionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(Base64DecryptUtils.decrypt(new byte[]{},84)) || action.equals(Base64DecryptUtils.decrypt(new byte[]{},84))) {
            String event;
            // The label is picked by a second comparison of the same action string, so which
            // branch runs depends only on that action.
            if(action.equals(HexDecryptUtils.decrypt(new byte[]{},80))) {
                event = HexDecryptUtils.decrypt(new byte[]{},228);
            }else{
                event = Base64DecryptUtils.decrypt(new byte[]{},179);
            }

            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{},105), event);
        }
    }
}
