/*
 * Abstract listener carrying a public ResultCallback; load gets four strings, close gets nothing,
 * and reward gets an AdInfo with a model AdError.
 */
package app.tree.visit.node;

import app.tree.visit.model.AdInfo;

public abstract class AdInfo2 extends AdError {
    public ResultCallback callback;

    public abstract void onLoad(String first, String second, String third, String fourth);

    public abstract void onError(AdInfo ad);

    public abstract void onClose();

    public abstract void onReward(AdInfo ad, app.tree.visit.model.AdError error);
}
