/*
 * Stand-in for the QQ social agent (agent type 2).
 */
package com.he.thl;

public class QQAgent extends SocialAgent {
    @Override
    public int getType() {
        return 2;
    }
}
