package TelleLio.sdk.notification;

import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import TelleLio.sdk.content.AdContentHolder;
import TelleLio.sdk.util.TextUtil;

public class NotificationUtils {
    /** A builder for the message text, or null when there is no text. */
    public static NotificationCompat.Builder createBuilder(Context context, AdContentHolder content, String text,
                                                           int smallIcon, int color, String soundPath) {
        if (TextUtil.isBlank(text)) {
            return null;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null)
                .setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
                .setContentText(text)
                .setColor(color)
                .setAutoCancel(true);
        if (content != null && !TextUtil.isBlank(content.title)) {
            builder.setContentTitle(content.title);
        }
        Uri sound = getSoundUri(context, soundPath);
        if (sound != null) {
            builder.setSound(sound);
        }
        return builder;
    }

    /** The app's raw sound resource of that name, or null. */
    public static Uri getSoundUri(Context context, String soundPath) {
        if (TextUtil.isBlank(soundPath)) {
            return null;
        }
        int id = context.getResources().getIdentifier(soundPath, "raw", context.getPackageName());
        return id == 0 ? null : Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
    }
}
