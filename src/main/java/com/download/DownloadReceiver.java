/*
 * Handles a broadcast that carries a saved file path. It looks the path up through AdError, and
 * when that file exists it opens it with HttpResponse.openFile and then removes the notification
 * tied to the same path.
 */
package com.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.File;

import app.bus.internal.handler.notification.AdError;
import app.bus.internal.handler.util.HttpResponse;

// Target of the download notification's click: opens the downloaded file for install
public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // The extra's name comes from Base64DecryptUtils.decrypt; a null intent or a missing path
        // ends the handling with nothing done.
        String savePath = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 207));
        if (savePath == null) return;
        File file = AdError.getInstance(context).getFile(savePath);
        if (file != null && file.exists()) {
            HttpResponse.openFile(context, file);
            // The notification is removed only after the file was opened, so a missing file leaves
            // it in place.
            AdError.getInstance(context).removeNotification(savePath);
        }
    }
}
