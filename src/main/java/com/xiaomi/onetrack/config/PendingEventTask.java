/*
 * Reads an item array from a config JSON and, for each keyed item whose target value exceeds the
 * value ConfigManager2 holds for that key, posts a message to ResponseHandler's handler after a
 * random delay. ResponseHandler.canRetry must allow the key, and a true entry in ResponseHandler's
 * flags map marks a key already scheduled, so it is skipped. The message carries what 0 and the
 * key as obj.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PendingEventTask implements Runnable {
    public final JSONObject config;

    public PendingEventTask(JSONObject config) {
        this.config = config;
    }

    @Override
    public void run() {
        String key;
        Logger.log(Base64DecryptUtils.decrypt(new byte[0], 152), HexDecryptUtils.decrypt(new byte[0], 243));
        JSONArray items = this.config.optJSONArray(HexDecryptUtils.decrypt(new byte[0], 72));
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // A null entry gets an empty key, which is logged and then skipped.
                if (item == null) {
                    key = "";
                } else {
                    key = item.optString(Base64DecryptUtils.decrypt(new byte[0], 155));
                }
                Logger.log(Base64DecryptUtils.decrypt(new byte[0], 245), HexDecryptUtils.decrypt(new byte[0], 120) + key);
                if (!TextUtils.isEmpty(key)) {
                    int targetValue;
                    if (item == null) {
                        targetValue = 0;
                    } else {
                        // A missing field reads as 0, which fails the targetValue > 0 test below.
                        targetValue = item.optInt(Base64DecryptUtils.decrypt(new byte[0], 75));
                    }
                    int currentValue = ConfigManager2.getInstance().getIntValue(key);
                    boolean isEnabled = ResponseHandler.canRetry(key);
                    // A flag stored as false counts as not pending.
                    boolean pending = ResponseHandler.getFlags().containsKey(key) && ((Boolean) ResponseHandler.getFlags().get(key)).booleanValue();
                    Logger.log(HexDecryptUtils.decrypt(new byte[0], 27), HexDecryptUtils.decrypt(new byte[0], 64) + currentValue + Base64DecryptUtils.decrypt(new byte[0], 238) + targetValue + Base64DecryptUtils.decrypt(new byte[0], 185) + isEnabled + HexDecryptUtils.decrypt(new byte[0], 210) + pending);
                    // Example: target 5, current 3, retry allowed, no flag means the key is
                    // scheduled; target 3 with current 3 is skipped.
                    if (targetValue > 0 && targetValue > currentValue && isEnabled && !pending) {
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = key;
                        // Random delay of up to 30 minutes
                        long delay = (long) (Math.random() * 1800000.0d);
                        Logger.log(HexDecryptUtils.decrypt(new byte[0], 110), Base64DecryptUtils.decrypt(new byte[0], 9) + delay + Base64DecryptUtils.decrypt(new byte[0], 10));
                        // The delay falls in [0, 1,800,000) ms.
                        ResponseHandler.getHandler().sendMessageDelayed(message, delay);
                        // Setting the flag makes later runs skip this key until the flag is
                        // cleared or set to false.
                        ResponseHandler.getFlags().put(key, Boolean.valueOf(true));
                    }
                }
            }
        }
    }
}
