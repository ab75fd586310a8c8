/*
 * Builds and posts a notification for the text given to showNotification, or, when ChannelSupport
 * reports channel support, only notifies the registered AdManager. Both paths run on the injected
 * Executor. postNotification builds through NotificationUtils. On API 26 and above, applyChannel
 * then rebuilds the result with an id from getChannelId, which creates or deletes the shared
 * "In-app Support" channel as a side effect. Text, importance, priority and cancellation are
 * passed on to the ChannelInfo. setManager must be called before a supported-path runnable runs,
 * since that runnable dereferences managerRef.
 */
package TelleLio.sdk.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.lang.ref.WeakReference;

import TelleLio.sdk.util.AdError;
import TelleLio.sdk.util.TextUtil;
import TelleLio.sdk.content.AdContentHolder;
import TelleLio.sdk.config.ChannelInfo;
import TelleLio.sdk.concurrent.Executor;
import TelleLio.sdk.state.ChannelSupport;
import TelleLio.sdk.log.Logger;

public class HttpResponse implements AdSourceRequest {

    public Context context;
    public AdContentHolder adContentHolder;
    /**
     * Held weakly so this request does not keep the manager alive; the posted runnable skips the
     * callback once the manager has been collected.
     */
    public WeakReference<AdManager> managerRef;
    public ChannelInfo channelInfo;
    /**
     * All work from showNotification is posted here rather than run on the caller's thread.
     */
    public Executor executor;

    public HttpResponse(Context context,
                        AdContentHolder adContentHolder,
                        ChannelInfo data,
                        Executor exec) {
        this.context = context;
        this.adContentHolder = adContentHolder;
        this.channelInfo = data;
        this.executor = exec;
    }

    @Override
    public void setManager(AdManager notificationManager) {
        this.managerRef = new WeakReference<>(notificationManager);
    }

    @Override
    public void setText(String text) {
        channelInfo.setText(text);
    }

    @Override
    public void showNotification(final String lastText) {
        if (ChannelSupport.isChannelSupported()) {
            // On this path only the manager's onAdEvent fires; no notification is built and
            // lastText is not used.
            executor.post(new Runnable() {
                @Override
                public void run() {
                    AdManager notificationManager = managerRef.get();
                    if (notificationManager != null) {
                        notificationManager.onAdEvent();
                    }
                }
            });
        } else {
            // Otherwise a notification is posted only when ChannelInfo allows it; if it is not
            // allowed, the call does nothing.
            if (channelInfo.isAllowed() && !ChannelSupport.isChannelSupported()) {
                executor.post(new Runnable() {
                    @Override
                    public void run() {
                        postNotification(lastText);
                    }
                });
            }
        }
    }

    @Override
    public void cancelNotification(int notificationId) {
        channelInfo.cancel(notificationId);
    }

    @Override
    public void setImportance(int chatHeads) {
        this.channelInfo.setImportance(chatHeads);
    }

    @Override
    public void setPriority(int priority) {
        this.channelInfo.setPriority(priority);
    }


    public final void postNotification(String text) {
        NotificationCompat.Builder notification = NotificationUtils.createBuilder(context, adContentHolder, text,
                channelInfo.getSmallIcon(), channelInfo.getColor(), channelInfo.getSoundPath());
        // A null builder means NotificationUtils produced nothing, so nothing is logged or posted.
        if (notification != null) {
            Logger.log("notifMngr", "Notification posted");
            Notification notif = applyChannel(notification.build(), context);
            AdError.postNotification(this.context, notif);
        }
    }

    public final Notification applyChannel(Notification notification, Context context) {
        // Both the running platform and the level AdError.getApiLevel reports for the context must
        // be at least 26; otherwise the notification is returned unchanged, with no channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || AdError.getApiLevel(context) < Build.VERSION_CODES.O) {
            return notification;
        }
        // recoverBuilder turns the finished notification back into an editable builder, so the
        // channel id can be added after NotificationCompat has built it.
        Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
        builder.setChannelId(getChannelId(context));
        return builder.build();
    }


    // Without a configured channel name the default channel is used; otherwise the default channel is removed.
    public final String getChannelId(Context context) {
        String channelName = channelInfo.getChannelName();
        if (TextUtil.isBlank(channelName)) {
            channelName = "In-app Support";
            createChannel(context);
        } else{
            deleteChannel(context);
        }
        // Example: a configured name such as "alerts" is returned as the id unchanged and the
        // default channel is deleted, so posts go to a channel this class never creates.
        return channelName;
    }


    @TargetApi(26)
    public final void createChannel(Context context) {
        NotificationManager manager = AdError.getNotificationManager(context);
        if (manager != null) {
            NotificationChannel channel = manager.getNotificationChannel("In-app Support");
            // The channel is created only once, and an existing channel keeps its settings,
            // because the platform fixes a channel's sound after creation. A later change to the
            // sound path therefore does not reach it.
            if (channel == null) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel defChannel = new NotificationChannel("In-app Support",
                        "In-app Support", importance);
                defChannel.setDescription("");
                Uri soundUri = NotificationUtils.getSoundUri(context, channelInfo.getSoundPath());
                if (soundUri != null) {
                    // Empty default audio attributes are paired with the custom sound; if no URI
                    // resolves, the channel keeps the system default sound.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().build();
                    defChannel.setSound(soundUri, audioAttributes);
                }
                manager.createNotificationChannel(defChannel);
            }
        }
    }

    @TargetApi(26)
    public final void deleteChannel(Context context) {
        NotificationManager manager = AdError.getNotificationManager(context);
        if (manager != null) {
            NotificationChannel channel = manager.getNotificationChannel("In-app Support");
            // The channel is deleted only when present, so no call is made for a channel that was
            // never created.
            if (channel != null) {
                manager.deleteNotificationChannel("In-app Support");
            }
        }
    }


}
