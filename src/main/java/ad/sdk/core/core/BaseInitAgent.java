package ad.sdk.core.core;

import ad.sdk.core.dispatch.AdSourceRequest;

/** Starts an ad source's SDK once; the dispatcher holds loads back until it is initialized. */
public class BaseInitAgent {
    public boolean initialized;

    public static class LoadCallback {
        public void onResult(boolean success) {
        }
    }

    public void loadSource(AdSourceRequest request, LoadCallback callback) {
        initialized = true;
        if (callback != null) callback.onResult(true);
    }
}
