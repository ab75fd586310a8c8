/*
 * An empty subclass; its getLong and putLong come from PrefsStore2.
 */
package app.cache.util.AdError.holder;

public class PrefsStore extends app.cache.core.base.util.PrefsStore2 {
}
