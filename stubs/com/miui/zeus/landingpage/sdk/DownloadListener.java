// Stands in for the MiMo landing-page SDK's download listener (com.miui.zeus.landingpage.sdk.DownloadListener).
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onDownloadStarted(String pkg);

    void onDownloadProgressUpdated(String pkg, int progress);

    void onDownloadPaused(String pkg);

    void onDownloadFinished(String pkg);

    void onDownloadFailed(String pkg, int code);

    void onCancelDownload(String pkg);

    void onInstallStart(String pkg);

    void onInstallSuccess(String pkg);

    void onInstallFailed(String pkg, int code);
}
