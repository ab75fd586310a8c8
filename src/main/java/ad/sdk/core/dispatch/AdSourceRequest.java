package ad.sdk.core.dispatch;

/** What the init agent starts an ad source with: its app id and token. */
public class AdSourceRequest {
    public final String appId;
    public final String token;

    public AdSourceRequest(String appId, String token) {
        this.appId = appId;
        this.token = token;
    }
}
