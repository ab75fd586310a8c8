package adsdk.core.common.shared.internal.util.monitor;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

// The ad SDK's own monitoring log: one record per reported step
public class AdMonitor {
    public static final List<String> records = new ArrayList<>();

    public static void report(String upId, BaseAdInfo adInfo, String step, String result, long time, String extra) {
        records.add(upId + "|" + step + "|" + result + "|" + time + "|" + extra);
    }
}
