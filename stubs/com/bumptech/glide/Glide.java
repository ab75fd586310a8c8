/*
 * Stand-in for Glide (com.bumptech.glide, served only as an AAR): with(context) hands out a RequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
