/*
 * Runs the same bind, call and unbind sequence as DefaultOaidHelper, but with the IOaidService
 * action and its proxy; finally unbinds whatever connection bind recorded.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.aidl.IOaidService;

/** Reads the OAID through the other vendors' id service interface; empty when no service answers. */
public class FallbackOaidHelper {
    public String getOaid(Context context) {
        ServiceConnection[] connection = new ServiceConnection[1];
        try {
            IBinder binder = DefaultOaidHelper.bind(context, new Intent(IOaidService.class.getName()), connection);
            if (binder == null) {
                return "";
            }
            String oaid = new IOaidService.IOaidServiceProxy(binder).getOaid();
            // A null id from the service is returned as empty.
            return oaid == null ? "" : oaid;
        } finally {
            DefaultOaidHelper.unbind(context, connection[0]);
        }
    }
}
