package app.ads.sdk.internal.core.model.base;

import org.json.JSONException;
import org.json.JSONObject;

// A server answer: the JSON text parsed, then handed to parse
public abstract class AdManager {
    public boolean valid;

    public AdManager(String json) throws JSONException {
        parse(new JSONObject(json));
        valid = true;
    }

    public boolean isValid() {
        return valid;
    }

    public abstract boolean hasItems();

    public abstract void parse(JSONObject json);
}
