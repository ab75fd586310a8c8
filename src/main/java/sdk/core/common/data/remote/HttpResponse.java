/*
 * Process-wide singleton that holds public settings: orientation, an age flag, company text, tips
 * and age links. It also keeps a weak reference to the registered activity and opens a link in a
 * viewing app.
 */
package sdk.core.common.data.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import java.lang.ref.WeakReference;

public class HttpResponse {
    private static final HttpResponse instance = new HttpResponse();
    /**
     * Starts unspecified until a caller sets it.
     */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public int ageFlag;
    public String companyInfo;
    public String[] tips;
    public String[] ageLinks;
    public WeakReference<Activity> current;

    public static HttpResponse getInstance() {
        return instance;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getAgeFlag() {
        return ageFlag;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public String[] getTips() {
        return tips;
    }

    public String getPelriRelLink(Context context, int flag) {
        // Returns null for a null array or an out-of-range flag instead of throwing; the context
        // argument is not used.
        return ageLinks != null && flag >= 0 && flag < ageLinks.length ? ageLinks[flag] : null;
    }

    public void openLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void register(Activity activity) {
        // Held weakly so the activity can still be garbage collected after it finishes.
        current = new WeakReference<>(activity);
    }
}
