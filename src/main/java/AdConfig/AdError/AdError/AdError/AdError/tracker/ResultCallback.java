/*
 * Sends one ad event asynchronously: sendEvent builds an AdAction from the inherited url, with no
 * EventMessage and the given message, then dispatches it on HttpClient.executor.
 */
package AdConfig.AdError.AdError.AdError.AdError.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import AdConfig.AdError.AdError.AdError.AdError.utils.HttpClient;

public class ResultCallback extends HttpResponse {
    public ResultCallback(Context context, String url) {
        super(context, url);
    }

    /**
     * Unlike AdError.trackEvent, this attaches no monitor URLs before dispatching.
     */
    public void sendEvent(final AdEvent event, final String message) {
        HttpClient.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdAction action = createAction(url, event, null, message);
                dispatchAction(action);
            }
        });
    }
}
