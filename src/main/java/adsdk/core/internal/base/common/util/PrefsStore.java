/*
 * Extends another PrefsStore. getString only calls the parent, and flush commits a fresh edit of
 * the inherited preferences synchronously on the calling thread.
 */
package adsdk.core.internal.base.common.util;

public class PrefsStore extends sdk.ads.core.lib.base.util.PrefsStore {
    public PrefsStore(String name) {
        super(name);
    }

    public String getString(String key, String defValue) {
        return super.getString(key, defValue);
    }

    public void flush() {
        preferences.edit().commit();
    }
}
