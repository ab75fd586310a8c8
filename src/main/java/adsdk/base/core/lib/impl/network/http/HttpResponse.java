/*
 * Immutable result of one HTTP call: status code, body stream and error text. isSuccessful means a
 * 2xx code, the body may be null, and this class never closes it.
 */
package adsdk.base.core.lib.impl.network.http;

import java.io.InputStream;

public class HttpResponse {
    public final int code;
    public final InputStream body;
    public final String errorMessage;

    public HttpResponse(int code, InputStream body, String errorMessage) {
        this.code = code;
        this.body = body;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public InputStream getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
