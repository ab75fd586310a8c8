/*
 * Stand-in for the Xiaomi ad mediation SDK's start-up callback (outside code).
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
