package sdk.core.api;

import java.util.HashMap;
import java.util.Map;

/** A social agent's answer: whether it failed, and its values. */
public class HttpResponse {
    private final boolean success;
    private final Map<String, String> values;

    public HttpResponse(boolean success, Map<String, String> values) {
        this.success = success;
        this.values = new HashMap<>(values);
    }

    public boolean fail() {
        return !success;
    }

    public void respond(Map<String, String> out) {
        out.putAll(values);
    }
}
