/*
 * Exposes methods that JavaScript in a WebView can call through @JavascriptInterface. Each one
 * only writes a debug entry through Logger2, with both arguments built by the decrypt helpers from
 * byte arrays and key numbers, and none of them keeps or changes state.
 */
package app.ads.sdk.core.internal.web;

import android.webkit.JavascriptInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ads.sdk.core.internal.log.Logger2;

public class HttpResponse {

    /**
     * JS 回调：点击了应用权限。
     */
    @JavascriptInterface
    public void clickAppPermission() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 37), Base64DecryptUtils.decrypt(new byte[]{}, 70));
    }

    /**
     * JS 回调：点击了隐私协议。
     */
    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 175));
    }

    /**
     * JS 回调：点击。参数未使用。
     */
    @JavascriptInterface
    public void onClick(String adUrl) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 247));
    }

    /**
     * JS 回调：关闭。
     */
    @JavascriptInterface
    public void onClose() {
        // Here the two helpers are swapped compared with the other methods: Base64DecryptUtils
        // supplies the first argument and HexDecryptUtils the second.
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 98));
    }
}
