package TelleLio.sdk.config;

import android.app.NotificationManager;
import android.content.Context;

/** The support notifications' settings: icon, colour, sound, channel name, text, importance and priority. */
public class ChannelInfo {
    private final Context context;
    private final int smallIcon;
    private final int color;
    private final String soundPath;
    private final String channelName;
    public String text;
    public int importance = NotificationManager.IMPORTANCE_DEFAULT;
    public int priority;

    public ChannelInfo(Context context, int smallIcon, int color, String soundPath, String channelName) {
        this.context = context;
        this.smallIcon = smallIcon;
        this.color = color;
        this.soundPath = soundPath;
        this.channelName = channelName;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getColor() {
        return color;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public String getChannelName() {
        return channelName;
    }

    /** Whether the user lets the app post notifications. */
    public boolean isAllowed() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }

    public void cancel(int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
