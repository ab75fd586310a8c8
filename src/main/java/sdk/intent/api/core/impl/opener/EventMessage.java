/*
 * Turns a URL and an optional package name into an activity start. open parses the URL into a
 * browsable intent, or falls back to the package's launch intent, then passes the result to
 * launch. launch first tries a copy pinned by HttpResponse to a resolved package, then the intent
 * as built.
 */
package sdk.intent.api.core.impl.opener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URISyntaxException;

import sdk.intent.api.core.impl.util.Logger2;
import sdk.intent.api.core.impl.util.device.MyActivity;

/**
 * 全局打开url
 */
public class EventMessage implements IntentOpener {

    /**
     * 打开Url
     */

    @Override
    public boolean open(Context context, String url, String referrer) {
        Intent intent = null;

        if (!TextUtils.isEmpty(url)) {
            try {
                // attempt to create an intent from the url
                intent = Intent.parseUri(url, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector means a parsed URI cannot name an explicit
                // target, so resolution rests on its action, data and categories.
                intent.setComponent(null);
                intent.setSelector(null);
            } catch (URISyntaxException ex) {
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 71), ex);
            }

        }

        // The package is used only when the MyActivity.MyService check passes for it. With no
        // parsable URL, that package's launch intent is used instead, and a null launch intent
        // leaves nothing to start.
        if (!TextUtils.isEmpty(referrer) && MyActivity.MyService(context, referrer)) {
            if (null == intent) {
                intent = context.getPackageManager().getLaunchIntentForPackage(referrer);
            } else {
                intent.setPackage(referrer);
            }
        }
        if (intent != null) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return launch(context, intent);
        }
        return false;
    }

    public boolean launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 244));
            return false;
        }
        boolean startSuccess = false;
        // Resolution runs only when no package is set, and on a copy, so a failed first start
        // leaves the original intent unchanged for the retry below.
        if (TextUtils.isEmpty(intent.getPackage())) {
            final Intent copy = new Intent(intent);
            HttpResponse.setBestPackage(copy, context);
            startSuccess = startActivitySafely(copy, context);
        }

        if (!startSuccess) {
            startSuccess = startActivitySafely(intent, context);
        }

        return startSuccess;
    }

    public final boolean startActivitySafely(Intent intent, Context context) {
        try {
            // Any exception, such as no matching activity, becomes false rather than propagating.
            context.startActivity(intent);

        } catch (Exception ignore) {
            return false;
        }

        return true;
    }
}
