/*
 * Holds the fields of one HTTP request (method, path, parameters, body and timeout), which
 * BaseExecutor subclasses build and AdDispatcher executes.
 */
package app.support.core.net;

import java.util.Map;

public class AdCache {
    public final Method method;
    public final String path;
    /**
     * The map is stored as passed and not copied, so later changes the caller makes to it show
     * through here.
     */
    public final Map<String, String> params;
    public final String body;
    public final int timeout;

    public AdCache(final Method method,
                   final String path,
                   final Map<String, String> params,
                   final String body,
                   final int timeout) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.timeout = timeout;
    }

    public enum Method {
        POST, GET
    }

    public Method getMethod() {
        return method;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }
}
