/*
 * Builds analytics actions for ad events and tracks them through one shared Analytics instance,
 * created in the static initializer. reportAdEvent and reportSimpleEvent both call buildAction,
 * which adds the event fields, the time elapsed since startTime, and the common package and
 * version fields from addCommonParams. The finished action then goes to sendAction, which queues
 * tracking on a background executor. The shared reportingEnabled flag gates every send. getIdType
 * picks the GUID or default id type from HttpResponse2.isGuidEnabled.
 */
package app.sdk.ad.core.lib.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import app.sdk.ad.core.lib.common.ActivityLifecycle;
import app.sdk.ad.core.lib.common.HttpResponse2;
import app.sdk.ad.core.lib.common.Logger2;
import app.sdk.ad.core.lib.common.TaskExecutors;
import app.sdk.ad.core.lib.common.task.BackgroundTask;
import app.sdk.ad.core.lib.common.util.SDKHelper;

public final class AdError {
    public static Analytics analytics;
    /**
     * Read on each sendAction call; while false, every action is dropped without a log.
     */
    public static boolean reportingEnabled = true;

    static {
        // Runs once, on first use of the class, using the context and debug flag that
        // ActivityLifecycle holds at that moment.
        analytics = Analytics.getInstance(ActivityLifecycle.getContext());
        analytics.setDebugOn(ActivityLifecycle.isDebugMode());
    }

    public static Analytics adMarkView() {
        return analytics;
    }

    public static LogEvent.IdType getIdType() {
        // Evaluated on every call, so a change to HttpResponse2's GUID setting applies to tracks
        // queued after it.
        if (HttpResponse2.isGuidEnabled()) {
            return LogEvent.IdType.TYPE_GUID;
        }
        return LogEvent.IdType.TYPE_DEFAULT;
    }

    /**
     * Appends five key/value pairs to the given action in place; the keys and two of the values
     * are built at runtime by the decrypt helpers.
     */
    public static void addCommonParams(Context context, Action action) {
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 60),
                        context.getPackageName())
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 39),
                        HexDecryptUtils.decrypt(new byte[]{}, 14))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 4),
                        SDKHelper.getVersionCode(context))
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 92),
                        ActivityLifecycle.getSdkVersionName())
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 16),
                        HexDecryptUtils.decrypt(new byte[]{}, 176));
    }

    public static void reportAdEvent(String label, BaseAdInfo action, String category, String reqId, long startTime, String from) {
        Context context = ActivityLifecycle.getContext();
        // The ad id is turned into a string, and the first asset URL becomes the asset field; a
        // null action throws NullPointerException here.
        Action customAction = buildAction(label, action.getFirstAssetUrl(), startTime, context, category, reqId, String.valueOf(action.getId()), from);
        sendAction(HexDecryptUtils.decrypt(new byte[]{}, 120), customAction);
    }

    public static Action buildAction(String url, String assetUrl, long startTime, Context context, String category, String reqId, String id, String from) {
        // Elapsed milliseconds: a startTime of 1000 with a current time of 1350 gives 350, while a
        // startTime of 0 gives the full epoch time.
        long timeUsed = System.currentTimeMillis() - startTime;
        Action customAction = Actions.newCustomAction()
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 163),
                        category)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 9), url)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 42),
                        assetUrl)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 230),
                        timeUsed)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 253),
                        reqId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 249), id)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 237), from);
        // The common fields go on the same action, after the event fields.
        addCommonParams(context, customAction);
        return customAction;
    }

    public static void reportSimpleEvent(String event, String category, String reqId, long startTime, String from) {
        // There is no asset URL or ad id here, so both of those fields carry empty strings.
        Action action = buildAction(event, "", startTime,
                ActivityLifecycle.getContext(), category, reqId, "", from);
        sendAction(Base64DecryptUtils.decrypt(new byte[]{},
                255), action);
    }

    public static LogEvent.IdType getTrackIdType() {
        return getIdType();
    }

    public static void setReportingEnabled(boolean value) {
        reportingEnabled = value;
    }

    // Tracks the action on a background executor when reporting is enabled.
    public static void sendAction(final String event, final Action action) {
        // Checked before argument validation, so a disabled flag also skips the missing-argument
        // log below.
        if (!reportingEnabled)
            return;

        // A null action or a null or empty event name is logged and dropped instead of being
        // queued.
        if (action == null || TextUtils.isEmpty(event)) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},
                            139),
                    HexDecryptUtils.decrypt(new byte[]{}, 186));
            return;
        }
        // Tracking runs off the calling thread, so callers return before the event is sent and
        // never see a failure from it.
        TaskExecutors.executor
                .execute(new BackgroundTask(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 28)) {
                    @Override
                    public void runTask() throws Exception {
                        // Each run looks up the tracker for this event name on the shared
                        // instance, and the id type is chosen when the task runs, not when it is
                        // queued.
                        Tracker tracker = AdError.adMarkView()
                                .getTracker(event);
                        tracker.track(Base64DecryptUtils.decrypt(new byte[]{},
                                110), action, AdError.getTrackIdType());
                    }
                });
    }
}
