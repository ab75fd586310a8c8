/*
 * Only forwards the store name to the PrefsStore it extends.
 */
package adsdk.core.base.common.internal.utils;

public class PrefsStore extends adsdk.core.internal.base.common.util.PrefsStore {
    public PrefsStore(String name) {
        super(name);
    }
}
