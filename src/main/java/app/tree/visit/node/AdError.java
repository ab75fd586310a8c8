/*
 * Base class of these listeners; update always throws NullPointerException.
 */
package app.tree.visit.node;

public class AdError {


    public void update(int value) {
        throw null;
    }
}
