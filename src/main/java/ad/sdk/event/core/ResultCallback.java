package ad.sdk.event.core;

/** The data an ad event carries: a code and a message. */
public class ResultCallback {
    public final int code;
    public final String message;

    public ResultCallback(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
