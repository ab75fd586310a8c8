/*
 * Opens a file in whichever app handles it, by firing an activity intent whose URI and type are
 * chosen by platform version; a null file does nothing.
 */
package app.bus.internal.handler.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class HttpResponse {

    public static void openFile(Context context, File file) {
        if (file != null) {
            Intent intent;
            Uri uri;
            String type;
            // From API 24, file URIs passed to other apps raise FileUriExposedException, so a
            // FileProvider content URI is used instead. Its authority is the package name plus a
            // suffix and must match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= 24) {//android 7.0
                intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 90));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 138), file);//通过provider的命名空间，即文件提供者提供路径，生成一个content类型的Uri
                type = Base64DecryptUtils.decrypt(new byte[]{}, 114);
            } else {
                intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 133));
                uri = Uri.fromFile(file);
                type = HexDecryptUtils.decrypt(new byte[]{}, 48);
            }
            intent.setDataAndType(uri, type);
            // addFlags keeps the read-permission grant set earlier, and NEW_TASK lets a
            // non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
