package AdConfig.AdError.AdError.AdError.AdError.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;

// Builds an ad event for the analytics tracker named by url and hands it over
public class HttpResponse {
    public Context context;
    public String url;

    public HttpResponse(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public AdAction createAction(String configKey, AdEvent event, EventMessage viewEventInfo, String passBack) {
        AdAction action = TextUtils.isEmpty(configKey) ? Actions.newAdAction(event.name()) : Actions.newAdAction(configKey, event.name());
        if (!TextUtils.isEmpty(passBack)) {
            action.addParam("ex", passBack);
        }
        return action;
    }

    public void dispatchAction(AdAction action) {
        Analytics.getInstance(context).getTracker(url).track(url, action);
    }
}
