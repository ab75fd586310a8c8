/*
 * Stand-in for the WeChat social agent (agent type 1).
 */
package com.he.thl;

public class WeChatAgent extends SocialAgent {
    @Override
    public int getType() {
        return 1;
    }
}
