package TelleLio.sdk.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class AdError {
    public static final int NOTIFICATION_ID = 1;

    /** The app's target API level. */
    public static int getApiLevel(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void postNotification(Context context, Notification notification) {
        NotificationManager manager = getNotificationManager(context);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }
}
