/*
 * Builds an EventData from raw strings by filling fields through the inherited setters, parsing
 * the data string as JSON and looking up the priority in ConfigManager2, with 1 (TYPE_PRIORITY) as
 * the default.
 */
package com.xiaomi.onetrack.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONObject;

public class EventPayload extends EventData{
    private static final String TAG = null;

    public EventPayload(String eventName,  String category,String source,String data) {
        // If any step throws, the error is logged and later fields stay unset; for example,
        // malformed data JSON leaves data null and priority 0, so isValid returns false. The
        // timestamp is never set here and stays 0.
        try {
            setEventName(eventName);
            setSource(source);
            setCategory(category);
            setSendTime(System.currentTimeMillis());
            setData(new JSONObject(data));
            setPriority(ConfigManager2.getInstance().getInt(eventName,source,Base64DecryptUtils.decrypt(new byte[]{},254), 1));
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{},52),Base64DecryptUtils.decrypt(new byte[]{},160)+ e.toString());
        }
    }
}
