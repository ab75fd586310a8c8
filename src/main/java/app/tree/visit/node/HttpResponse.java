/*
 * Abstract load, error and close listener whose onError also receives the model package's AdError,
 * not this package's base class.
 */
package app.tree.visit.node;

import app.tree.visit.model.AdInfo;

public abstract class HttpResponse extends AdError {


    public abstract void onLoad(final AdInfo ad);

    public abstract void onError(final AdInfo ad, final app.tree.visit.model.AdError error);

    public abstract void onClose(final AdInfo ad);
}
