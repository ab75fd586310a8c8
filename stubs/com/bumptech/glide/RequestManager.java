/*
 * Stand-in for Glide's RequestManager (AAR only): starts a request for a model.
 */
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(this, model);
    }
}
