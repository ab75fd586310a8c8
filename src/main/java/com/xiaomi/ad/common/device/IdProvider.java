/*
 * Subclasses supply a device id string, given a Context.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

public abstract class IdProvider {
    public abstract String getDeviceId(Context context);
}
