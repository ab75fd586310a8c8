/*
 * Abstract listener for an AdInfo's load, error, click, close and reward events, matching
 * EventMessage without onShow.
 */
package app.tree.visit.node;

import app.tree.visit.model.AdInfo;

public abstract class AdManager extends AdError {


    public abstract void onLoad(final AdInfo ad);

    public abstract void onError(final AdInfo ad);

    public abstract void onClick(final AdInfo ad);

    public abstract void onClose(final AdInfo ad);

    public abstract void onReward(final AdInfo ad);
}
