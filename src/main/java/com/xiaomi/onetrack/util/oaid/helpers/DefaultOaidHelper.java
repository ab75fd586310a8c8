/*
 * Gets an advertising id by binding to the first installed service matching the interface's
 * action, waiting up to two seconds for its binder, and calling it over AIDL. bind hands the
 * connection back through a one-slot array, so getOaid's finally can unbind it even after a
 * timeout or a thrown call. FallbackOaidHelper reuses bind and unbind with its own interface. A
 * missing service, failed bind or timeout yields an empty string.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Reads the OAID from the vendor's id service through its AIDL interface; empty when no such service is installed. */
public class DefaultOaidHelper {
    private static final long BIND_TIMEOUT_SECONDS = 2;

    public String getOaid(Context context) {
        // Out parameter: bind fills it before calling bindService, so any connection attempted
        // gets unbound in finally.
        ServiceConnection[] connection = new ServiceConnection[1];
        try {
            IBinder binder = bind(context, new Intent(IDeviceIdService.class.getName()), connection);
            if (binder == null) {
                return "";
            }
            IDeviceIdService service = IDeviceIdService.IDeviceIdServiceStub.asInterface(binder);
            return service == null ? "" : service.getOaid();
        } finally {
            unbind(context, connection[0]);
        }
    }

    static void unbind(Context context, ServiceConnection connection) {
        if (connection == null) {
            return;
        }
        try {
            context.unbindService(connection);
        } catch (Exception ignored) {
        }
    }

    static IBinder bind(Context context, Intent intent, ServiceConnection[] connectionOut) {
        // Capacity one: the first non-null binder from onServiceConnected is queued for poll to
        // take.
        final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service != null) {
                    queue.offer(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        // Only the first matching service is used; setting its component makes the intent
        // explicit, which bindService requires from API 21.
        ServiceInfo info = services.get(0).serviceInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        try {
            connectionOut[0] = connection;
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            // Blocks for up to BIND_TIMEOUT_SECONDS and returns null if no binder arrives; the
            // connection remains in connectionOut for unbinding.
            return queue.poll(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }
}
