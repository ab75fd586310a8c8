/*
 * Callback contract for an install flow, covering status and result codes, retries, per-package
 * events and failures, and start, success and finish notices.
 */
package app.sdk.lib.core.common.install;

public interface HttpResponse {
    void onStatus(int status);

    void onResult(String pkg, int code);

    void onRetry(String pkg, int code);

    void onFinish();

    void onEvent(String pkg, String path);

    void onInstallStart();

    void onInstallSuccess();

    void onFail(String pkg);

    void onDetach(String pkg);
}
