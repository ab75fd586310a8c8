/*
 * Abstract callback with a public active flag; subclasses implement process for an AdSourceRequest
 * and a FeeItem.
 */
package app.tree.visit.node;

import app.tree.visit.model.AdSourceRequest;

public abstract class ResultCallback {
    public boolean active;

    public abstract void process(AdSourceRequest request, FeeItem item);

    /**
     * Empty marker interface with no members to implement.
     */
    public interface FeeItem {
    }
}
