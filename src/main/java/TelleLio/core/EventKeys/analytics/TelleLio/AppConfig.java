package TelleLio.core.EventKeys.analytics.TelleLio;

/** A fetched answer: its HTTP status and body. */
public class AppConfig {
    private final int statusCode;
    private final String body;

    public AppConfig(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
