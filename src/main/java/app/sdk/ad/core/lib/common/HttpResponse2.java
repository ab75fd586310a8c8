package app.sdk.ad.core.lib.common;

import app.cache.core.base.util.PrefsStore2;

/** Whether events are tracked by the GUID id kind (a stored setting, off by default). */
public class HttpResponse2 {
    public static final String KEY_GUID = "guid_enabled";

    public static boolean isGuidEnabled() {
        return PrefsStore2.getBoolean(KEY_GUID, false);
    }
}
