package AdConfig.AdError.AdError.AdError.AdError.network.api;

public class HttpResponse {
    public final int code;
    public final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }
}
