/*
 * Receives one submitted request's outcome on the executor thread: onResponse for any status code,
 * onException when sending throws.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

public abstract class RequestCallback {
    public abstract void onResponse(HttpRequest2 request, HttpResponse response);

    public abstract void onException(Exception e);
}
