// Stands in for the MiMo ad SDK's HTTP request (com.miui.zeus.mimo.sdk.server.http.HttpRequest): method, url,
// headers and form parameters of one request; the project's own client sends it.
package com.miui.zeus.mimo.sdk.server.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public final String method;
    public final String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest("GET", url);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest("POST", url);
    }

    public HttpRequest b(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest param(String key, String value) {
        params.put(key, value);
        return this;
    }

    public String c() {
        return method;
    }

    public String e() {
        return url;
    }

    public Map<String, String> f() {
        return params;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
