/*
 * Mutable error holder with a code and message; the no-argument form starts at code -1, and the
 * other form copies ERROR_CODE and ERROR_MSG from a MimoAdError.
 */
package adsdk.client.core.common.internal.model;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {

    public int code = -1;

    public String msg = "";

    public AdError() {
    }

    public AdError(MimoAdError error) {
        this.code = error.ERROR_CODE;
        this.msg = error.ERROR_MSG;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


}
