/*
 * Looks up a drawable's id by name in the app's own package; getIdentifier returns 0 when no
 * drawable has that name.
 */
package ads.internal.core.base.common.utils;

import android.content.Context;

import ads.common.util.app.context.AppContext;

public class ResourceUtils {

    public static int getDrawableId(String name) {
        Context context = AppContext.getInstance().getApplication();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
