package app.support.core.net;

/** A request's answer: its HTTP status and body. */
public class HttpResponse {
    public final int status;
    public final String body;

    public HttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
