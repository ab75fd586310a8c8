package app.idcard.core.base.module.net.model;

/** The anti-addiction server's answer handed to the service: the seconds the player may still play. */
public class HttpResponse {
    public final int seconds;

    public HttpResponse(int seconds) {
        this.seconds = seconds;
    }
}
