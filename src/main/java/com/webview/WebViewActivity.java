/*
 * Declares nothing of its own; all behaviour comes from WebViewActivity2.
 */
package com.webview;

import com.ixvolix.WebViewActivity2;

public class WebViewActivity extends WebViewActivity2 {
}
