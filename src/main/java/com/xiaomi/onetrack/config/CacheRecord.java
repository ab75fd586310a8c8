/*
 * Holds one cached configuration row as public mutable fields: a key, a sample rate, JSON extras,
 * a type and an expiry time. CacheRecordQuery fills these fields from a database row.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class CacheRecord {
    public String key;
    public long sampleRate;
    public JSONObject extras;
    public String type;
    public long expireTime;

    @Override
    public String toString() {
        // Joins the text returned by each decrypt call with the field values. The key, type and
        // extras are each followed by a quote character, and a closing brace ends the string. Null
        // extras print as "null".
        return  Base64DecryptUtils.decrypt(new byte[]{}, 196) + key + '\''
                + Base64DecryptUtils.decrypt(new byte[]{}, 191) + sampleRate
                + Base64DecryptUtils.decrypt(new byte[]{}, 47) + expireTime
                + HexDecryptUtils.decrypt(new byte[]{}, 131) + type + '\''
                + Base64DecryptUtils.decrypt(new byte[]{}, 77) + extras + '\'' + '}';
    }
}
