/*
 * Contract for opening a URL with an optional package, reporting success.
 */
package sdk.intent.api.core.impl.opener;

import android.content.Context;

public interface IntentOpener {
    boolean open(Context context, String url, String referrer);

}
