/*
 * Abstract listener for an ad's load, error, click, close, show and reward events, each given the
 * AdInfo concerned.
 */
package app.tree.visit.node;

import app.tree.visit.model.AdInfo;

public abstract class EventMessage extends AdError {


    public abstract void onLoad(final AdInfo ad);

    public abstract void onError(final AdInfo ad);

    public abstract void onClick(final AdInfo ad);

    public abstract void onClose(final AdInfo ad);

    public abstract void onShow(final AdInfo ad);

    public abstract void onReward(final AdInfo ad);
}
