/*
 * Declares nothing; it is WebViewActivity2 under this class name and package.
 */
package com.webpage;

import com.ixvolix.WebViewActivity2;

public class WebPageActivity extends WebViewActivity2 {
}
