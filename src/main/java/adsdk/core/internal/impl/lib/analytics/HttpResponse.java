/*
 * Builds analytics ad actions for ad events and sends them through a named tracker. createAction
 * starts an action from the event name, grouped under a performance code when one is given. It
 * then stamps the action with app-level fields through addCommonParams, and adds event message
 * fields and a pass-back value when they are present. track hands the finished action to the
 * tracker selected by trackerName.
 */
package adsdk.core.internal.impl.lib.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import adsdk.core.internal.impl.lib.utils.AdError;
import adsdk.core.internal.impl.lib.utils.app.AppInfoUtils;

public class HttpResponse {

    public Analytics analytics;
    public Context context;
    public String trackerName;

    public String label;

    /**
     * Keeps the application context so the instance does not hold on to an activity, while the
     * analytics instance is obtained from the context passed in.
     */
    public HttpResponse(Context context, String trackerName) {
        this.context = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerName = trackerName;
    }

    public void track(AdAction action) {
        analytics.getTracker(trackerName).track(Base64DecryptUtils.decrypt(new byte[]{}, 108), action);
    }

    /**
     * event must be non-null because its name is read twice; eventMessage and passBack are
     * optional and are skipped when null or empty.
     */
    public AdAction createAction(String performanceCode, AdEvent event, EventMessage eventMessage, String passBack) {
        AdAction action;
        // A null or empty code picks the single-argument form, so the action is keyed by the event
        // name alone.
        if (TextUtils.isEmpty(performanceCode)) {
            action = Actions.newAdAction(event.name());
        } else {
            action = Actions.newAdAction(performanceCode, event.name());
        }
        addCommonParams(action);

        if (eventMessage != null) {
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 132), eventMessage.eventType);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 26), eventMessage.eventStatus);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 154), eventMessage.eventValue);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 60), eventMessage.eventFlag);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 110), eventMessage.networkType);
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 122), eventMessage.sdkVersion);
        }

        // The event name is added as a parameter as well, so it is present even when the action is
        // grouped under a performance code.
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 222), event.name());
        if (!TextUtils.isEmpty(passBack)) {
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 212), passBack);
        }
        return action;
    }

    /**
     * Adds the app version name, package name, version code, channel and the current time in
     * milliseconds to the given action through chained addParam calls; createAction runs it before
     * any event-specific parameter.
     */
    public void addCommonParams(Action action) {
        String packageName = context.getPackageName();
        String version = AppInfoUtils.getVersionName(context);
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 74), version)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 72), packageName)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 167), AdError.getVersionCode(context))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 240), AdError.getChannel(context))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 35), System.currentTimeMillis());
    }
}
