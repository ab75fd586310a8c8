/*
 * Matches when src begins with prefix, using a case-sensitive comparison.
 */
package app.storage.cache;

public class PrefixMatcher implements StringMatcher {
    @Override
    public boolean matches(String src, String prefix) {
        return src.startsWith(prefix);
    }
}
