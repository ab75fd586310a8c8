/*
 * Abstract listener reporting only load, error and close for an AdInfo.
 */
package app.tree.visit.node;

import app.tree.visit.model.AdInfo;

public abstract class ApiClient extends AdError {


    public abstract void onLoad(final AdInfo ad);

    public abstract void onError(final AdInfo ad);

    public abstract void onClose(final AdInfo ad);
}
