// Stands in for the MiMo landing-page SDK's script callee (com.miui.zeus.landingpage.sdk.js.LPJsCallee): the
// object a landing page's JavaScript calls; downloadStart keeps the url the page asked for.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class LPJsCallee {
    public final Context context;
    public final WebView webView;
    public String downloadUrl;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void downloadStart(String url) {
        downloadUrl = url;
    }
}
