package app.sdk.core.event.config;

import app.cache.core.base.util.PrefsStore2;

/** How often the own events are reported: the stored setting, a minute by default. */
public class ReportConfig {
    public static final String KEY_DELAY_SECONDS = "report_delay_seconds";
    private final int delaySeconds;

    private ReportConfig(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public static ReportConfig startBackgroundLoad() {
        return new ReportConfig(PrefsStore2.getInt(KEY_DELAY_SECONDS, 60));
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }
}
