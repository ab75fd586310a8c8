/*
 * Starts the ad SDK once through ResultCallback.initAds with the request's token. On success it
 * sets the inherited initialized flag and passes the SDK's own initialized state to the callback,
 * if one was given.
 */
package impl.ads.dispatch.core;

import ad.sdk.core.core.BaseInitAgent;
import ad.sdk.core.dispatch.AdSourceRequest;
import ads.banner.manager.ResultCallback;

/** Starts the MiMo SDK through ResultCallback.initAds; marks the source initialized when it answers. */
public class MimoInitAgent extends BaseInitAgent {
    private boolean started;

    @Override
    public void loadSource(AdSourceRequest request, final LoadCallback callback) {
        // Later calls return without calling back, even when the first call has not answered yet.
        if (started) return;
        started = true;
        ResultCallback.getInstance().initAds(request.token, new ResultCallback.HttpResponse() {
            @Override
            public void onSuccess() {
                initialized = true;
                if (callback != null) callback.onResult(ResultCallback.getInstance().isInitialized());
            }
        });
    }
}
