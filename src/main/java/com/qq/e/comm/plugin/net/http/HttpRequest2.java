/*
 * Base for a request whose URL, method and body are fixed at construction while headers can still
 * be added. HttpClient reads all four when sending.
 */
package com.qq.e.comm.plugin.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequest2 {
    public enum HttpMethod { GET, POST }

    private final String url;
    private final HttpMethod method;
    private final byte[] body;
    /**
     * Insertion order is kept, so HttpClient sets headers in the order they were added. Adding a
     * name again replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected HttpRequest2(String url, HttpMethod method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getUrl() { return url; }
    public HttpMethod getMethod() { return method; }
    public byte[] getBody() { return body; }
    public Map<String, String> getHeaders() { return headers; }
}
