/*
 * Shows and updates download notifications, one per save path. showNotification hashes the save
 * path into a notification id, records it in notificationIds and builds either a plain
 * notification or a custom progress-layout notification on a channel of its own, then posts it.
 * updateProgress, onDownloadComplete and removeNotification later look that id up by the same save
 * path. The builder, layout and notification live in shared fields, so progress and completion
 * calls change whichever notification showNotification built last. Finished files are kept in
 * downloadedFiles by save path so getFile can return them.
 */
package app.bus.internal.handler.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.download.DownloadReceiver;
import com.tz.qqdzz.mig.R;

import java.io.File;
import java.util.HashMap;

public class AdError {

    // 通知对象
    public Notification notification;

    // 通知管理器
    public NotificationManager notificationManager;

    // 当前通知的 Builder
    public NotificationCompat.Builder currentBuilder;

    // 进度通知的自定义布局
    public RemoteViews remoteViews;

    // key-任务key  value-下载完成的文件
    public HashMap<String, File> downloadedFiles;

    // 上下文
    public Context context;
    // key-任务key  value-String 类型通知ID
    public HashMap<String, String> notificationIds;

    public int iconRes = R.drawable.ic_notification;
    public static AdError instance;

    /**
     * Creates the shared instance on first use; the context from that first call is the one
     * stored, and contexts passed later are ignored.
     */
    public static AdError getInstance(Context context) {
        if (instance == null) {
            instance = new AdError(context);
        }
        return instance;
    }

    public AdError(Context context) {
        // The manager is fetched once here; the posting and cancelling methods check it for null
        // before using it.
        notificationManager = (NotificationManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 132));
        this.context = context;
        notificationIds = new HashMap<>();
        downloadedFiles = new HashMap<>();
    }

    /**
     * Keys are the save paths given to onDownloadComplete; an unknown key returns null.
     */
    public File getFile(String fileName) {
        return downloadedFiles.get(fileName);
    }


    /**
     * 创建普通样式的通知
     */
    public final NotificationCompat.Builder createAlertBuilder(Context context, int notificationId, String title, String
            content, String savePath, int smallIcon, int type) {
        // 点击通知后的内容
        Intent intent = new Intent(context, DownloadReceiver.class);
        //设置action
        intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 14));
        // These extras carry the type, id and save path to DownloadReceiver when the notification
        // is tapped.
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 204), type);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 125), notificationId);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 173), savePath);

        // Using notificationId as the request code gives each save path its own pending intent;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
        PendingIntent mContentIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);

        //3.创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the notification id as text, so each save path gets its own
            // silent, minimum-importance channel; creating a channel that already exists does not
            // change its importance.
            NotificationChannel channel = new NotificationChannel(String.valueOf(notificationId), title, NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(content);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
        //4.创建一个普通样式的通知
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, String.valueOf(notificationId))
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSmallIcon(smallIcon)
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                        .setContentIntent(mContentIntent).setPriority(NotificationCompat.PRIORITY_LOW)
                        .setDefaults(8)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true);
        return builder;
    }

    public void showNotification(String title, String content, String savePath, int smallIcon, int type) {

        // A null or empty save path shows nothing and stores no id.
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        // The same save path always hashes to the same id, so showing it again replaces the
        // earlier notification.
        int notificationId = toNotificationId(savePath);
        notificationIds.put(savePath, String.valueOf(notificationId));

        // Type 2 selects the progress layout; 3 and every other value select the plain style.
        switch (type) {
            case 2:
                // iconRes is passed as the builder's icon, and the caller's smallIcon value lands
                // in the builder's type parameter and so in the intent extra.
                currentBuilder = createProgressBuilder(context, notificationId, title, content, savePath, iconRes, smallIcon);
                break;
            case 3:
            default:
                currentBuilder = createAlertBuilder(context, notificationId, title, content, savePath, iconRes, smallIcon);
                break;
        }

        // 通知对象
        notification = currentBuilder.build();

        // Any notification already posted under this id is removed before the new one is posted.
        cancelNotification(notificationId);
        notificationManager.notify(notificationId, notification);
    }

    // 将任务key哈希为通知ID
    public long hash(byte[] bytes) {
        // Each byte is added after shifting four bits left; bits at position 28 and above are
        // mixed back into the low bits and then cleared, so the result stays below 2^28. For "ab":
        // 97, then 97*16+98 = 1650.
        long result = 0L;
        for (int i = 0, len = bytes.length; i < len; ++i) {
            result = (result << 4) + (bytes[i] & 0xff);
            long flag = result & ~0xFFFFFFFL;
            if (flag != 0) {
                result ^= flag >> 24;
                result ^= flag;
            }
        }
        return result;
    }

    public final int toNotificationId(String key) {
        // The mask keeps every bit, and because the hash is below 2^28 the int cast gives a
        // non-negative id; different paths can still hash to the same id.
        return (int) (hash(key.getBytes()) & ~0L);
    }

    public void cancelNotification(int id) {
        if (notificationManager != null) {
            notificationManager.cancel(id);
            // The key removed is the id as text, while showNotification stores entries under the
            // save path.
            notificationIds.remove(String.valueOf(id));
        }
    }

    /**
     * 创建一个支持进度的通知
     */
    public final NotificationCompat.Builder createProgressBuilder(Context context, int notificationId, String
            title, String content, String savePath, int smallIcon, int type) {
        // Stored in the shared remoteViews field, which updateProgress and onDownloadComplete
        // check to choose how to show progress.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_progress_notification);
        remoteViews.setImageViewResource(R.id.iv_notification_icon, smallIcon);
        remoteViews.setTextViewText(R.id.tv_notification_title, title);
        remoteViews.setTextViewText(R.id.tv_notification_content, content);

        Intent intent = new Intent(context, DownloadReceiver.class);
        intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 239));
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 221), type);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 249), notificationId);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 207), savePath);

        PendingIntent mContentIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(notificationId), title, NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(content);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }

        //4.创建一个进度样式的通知

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, String.valueOf(notificationId))
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSmallIcon(smallIcon)
                        .setWhen(System.currentTimeMillis())
                        .setChannelId(String.valueOf(notificationId))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                        .setContentIntent(mContentIntent)

                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setCustomContentView(remoteViews)
                        .setContent(remoteViews)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setOngoing(true)
                        .setAutoCancel(true);
        return builder;
    }


    /**
     * 更新进度
     */
    public void updateProgress(int progress, String savePath) {

        // Returns without effect until showNotification has created a builder.
        if (notificationManager == null || currentBuilder == null) {
            return;
        }

        //使用自定义布局时更新进度条
        if (remoteViews != null) {
            // The bar replaces the content text while the download runs.
            remoteViews.setViewVisibility(R.id.pb_notification_progress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_notification_content, View.GONE);
            // The maximum is 100 and progress is passed as given, so 45 fills the bar to 45%.
            remoteViews.setProgressBar(R.id.pb_notification_progress, 100, progress, false);
        } else {
            currentBuilder.setContentText(progress + Base64DecryptUtils.decrypt(new byte[]{}, 8));
            currentBuilder.setProgress(100, progress, false);

            // At 100 or more, the percentage text is replaced by a completion text.
            if (progress >= 100) {
                currentBuilder.setContentText(Base64DecryptUtils.decrypt(new byte[]{}, 75));
            }
        }

        // savePath only picks which id is posted; the content always comes from the latest
        // builder.
        String notificationId = notificationIds.get(savePath);
        if (TextUtils.isEmpty(notificationId)) {
            return;
        }
        //发送通知
        notificationManager.notify(Integer.parseInt(notificationId), currentBuilder.build());
    }

    /**
     * 下载完成
     */
    public void onDownloadComplete(File file, String savePath) {
        if (notificationManager != null && currentBuilder != null) {
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.pb_notification_progress, View.GONE);
                // The bar is hidden and the title replaced, but the bar is still filled to 100.
                remoteViews.setTextViewText(R.id.tv_notification_title, Base64DecryptUtils.decrypt(new byte[]{}, 254));
                remoteViews.setViewVisibility(R.id.tv_notification_content, View.VISIBLE);
                remoteViews.setProgressBar(R.id.pb_notification_progress, 100, 100, false);
            } else {
                currentBuilder.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 138));
                currentBuilder.setProgress(100, 100, false);
            }

            // This fallback id is used unless savePath is non-empty and already mapped.
            String notificationId = Base64DecryptUtils.decrypt(new byte[]{}, 176);
            if (notificationIds != null && !TextUtils.isEmpty(savePath) && notificationIds.containsKey(savePath)) {
                notificationId = notificationIds.get(savePath);
            }
            if (!TextUtils.isEmpty(notificationId)) {
                notificationManager.notify(Integer.parseInt(notificationId), currentBuilder.build());
            }
            // The file is recorded only when the manager and a builder exist, so getFile returns
            // null for downloads completed before any notification was shown.
            downloadedFiles.put(savePath, file);
        }
    }


    /**
     * 删除通知
     */
    public void removeNotification(String savePath) {
        if (notificationManager == null) {
            return;
        }
        // An unmapped path cancels nothing, yet its stored file is still dropped below.
        String notificationId = notificationIds.get(savePath);
        if (!TextUtils.isEmpty(notificationId)) {
            notificationManager.cancel(Integer.parseInt(notificationId));
            notificationIds.remove(savePath);
        }
        downloadedFiles.remove(savePath);
    }

}
