/*
 * Sends two report events through ErrorReporter, each tagged with position ID, pt, template ID and
 * the given ReportContext. reportWithPosition (event 2020001) also records a playback position
 * taken from the SDK's device status, while reportSimple (event 2020002) carries only the template
 * ID.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.manager.SDKStatus;
import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportData;
import com.qq.e.comm.plugin.report.ReportEvent;

public class ReportHelper2 {
    public static void reportWithPosition(long posId, int pt, String tmplId, ReportContext context) {
        ReportEvent event = new ReportEvent(2020001).setPosId(posId).setPt(pt);
        event.setReportContext(context);

        // Read at call time, so the report carries the position current when the event is built.
        int videoPlayPosition = SDKStatus.getInstance().getDeviceStatus().getPlayState().getPosition();
        ReportData reportData = new ReportData();
        reportData.put(Base64DecryptUtils.decrypt(new byte[]{}, 88), videoPlayPosition).put(Base64DecryptUtils.decrypt(new byte[]{}, 149), tmplId);
        event.setReportData(reportData);
        ErrorReporter.report(event);
    }

    public static void reportSimple(long posId, int pt, String tmplId, ReportContext context) {
        ReportEvent event = new ReportEvent(2020002).setPosId(posId).setPt(pt);
        event.setReportContext(context);
        ReportData reportData = new ReportData();
        reportData.put(Base64DecryptUtils.decrypt(new byte[]{}, 222), tmplId);
        event.setReportData(reportData);
        ErrorReporter.report(event);
    }
}
