package ads.video.view.ad;

import java.util.ArrayList;
import java.util.List;

// Reports what happens to a template ad; errors go to the listener when there is one, else to the report log
public class AdTracker extends NativeAdCallback {
    public static final List<String> reports = new ArrayList<>();
    public int listenerId = -1;
    public String extra;
    public final List<String> errors = new ArrayList<>();

    public enum Event {
        RENDER_FAILED
    }

    public AdTracker(String adId) {
        super(adId, 0);
    }

    public static void report(String tag, Event event, String extra) {
        reports.add(tag + event + extra);
    }

    public String buildReportTag(String name) {
        return adId + name;
    }

    public String getExtra() {
        return extra;
    }

    public int getListenerId() {
        return listenerId;
    }

    public void notifyError(String message, String detail) {
        errors.add(message + detail);
    }
}
