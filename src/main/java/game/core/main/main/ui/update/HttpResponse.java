/*
 * Holds the offered update's Info and shows a plain Dialog with the given layout. The dialog can
 * be cancelled unless the type argument is 1. Info carries type, description and url strings plus
 * a settable install path.
 */
package game.core.main.main.ui.update;

import android.app.Activity;
import android.app.Dialog;

/** The update on offer: its type (0 none, 1 forced, 2 optional), description and apk url. */
public class HttpResponse {
    public Info details;

    public HttpResponse(Info info) {
        details = info;
    }

    public static Info readDetails(HttpResponse response) {
        return response.details;
    }

    /** Shows the update in the app's own layout. */
    public static void showDialog(HttpResponse response, Activity activity, int layoutId, AdError download, int type) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutId);
        // With type 1, back presses and outside taps cannot dismiss the dialog; with any other
        // type they can.
        dialog.setCancelable(type != 1);
        dialog.show();
    }

    /**
     * The url is what DownloadClickListener.handle passes as the download source.
     */
    public static class Info {
        private final String type;
        private final String desc;
        public final String url;
        public String installPath;

        public Info(String type, String desc, String url) {
            this.type = type;
            this.desc = desc;
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        public void setInstallPath(String path) {
            installPath = path;
        }
    }
}
