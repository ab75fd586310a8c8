/*
 * A single shared object, returned by title(), that forwards to the remote HttpResponse instance:
 * it reads the orientation there and registers an activity there.
 */
package sdk.game.platform.core.config;

import android.app.Activity;

public class HttpResponse {
    private static final HttpResponse config = new HttpResponse();

    public static HttpResponse title() {
        return config;
    }

    public int getOrientation() {
        return sdk.core.common.data.remote.HttpResponse.getInstance().getOrientation();
    }

    public void attach(Activity activity) {
        sdk.core.common.data.remote.HttpResponse.getInstance().register(activity);
    }
}
