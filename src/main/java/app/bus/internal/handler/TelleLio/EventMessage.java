/*
 * Holds the outcome of one request: raw body bytes, a status code, a message, a time value and a
 * cacheCallback string, with accessors for most fields.
 */
package app.bus.internal.handler.TelleLio;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class EventMessage {
    public byte[] data;
    public String cacheCallback = "";
    /**
     * Starts at 500, so the EventMessage that AdRequester.fetch builds after a caught exception
     * reports 500.
     */
    public int status = 500;
    public String msg = "";
    /**
     * No setter exists for time here, so it stays 0 unless the public field is written directly.
     */
    public long time = 0L;

    @Override
    public String toString() {
        // Joins decrypted fragments with the field values, putting quotes after msg and
        // cacheCallback.
        return Base64DecryptUtils.decrypt(new byte[]{}, 252) + msg + "'"
                + Base64DecryptUtils.decrypt(new byte[]{}, 138) + status
                + Base64DecryptUtils.decrypt(new byte[]{}, 106) + time
                + HexDecryptUtils.decrypt(new byte[]{}, 1) + cacheCallback + "'}";
    }

    public String getCacheCallback() {
        return cacheCallback;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCacheCallback(String cacheCallback) {
        this.cacheCallback = cacheCallback;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public byte[] getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
