package com.qq.e.comm.plugin.net.http;

// A request sent with HttpURLConnection.
public class UrlHttpRequest extends HttpRequest2 {
    public UrlHttpRequest(String url, HttpMethod method, byte[] body) {
        super(url, method, body);
    }
}
