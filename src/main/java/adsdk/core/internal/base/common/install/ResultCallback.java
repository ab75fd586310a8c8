/*
 * Handles broadcasts whose data URI names a package. It looks up the ad info that EventMessage
 * holds for that package and reports an install through EventMessage, but only when the download
 * started no more than maxAgeMillis before now.
 */
package adsdk.core.internal.base.common.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.internal.base.common.util.LocalStrategy;
import adsdk.core.internal.base.common.util.Logger2;

public class ResultCallback extends BroadcastReceiver {
    public static final long maxAgeMillis = LocalStrategy.DELAY_MILLIS;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // For a URI such as package:com.example.app, this gives com.example.app.
        String pkgName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 75), pkgName);
        BaseAdInfo adInfo = EventMessage.getInstance().findAdInfo(pkgName);
        if (adInfo == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Installs too long after the download started are not reported
        if (currentTimeMillis - adInfo.getDownloadStartTime() > maxAgeMillis) {
            return;
        }
        // The same timestamp used for the age check is passed on as the install time.
        EventMessage.getInstance().reportInstall(adInfo, currentTimeMillis);
    }
}
