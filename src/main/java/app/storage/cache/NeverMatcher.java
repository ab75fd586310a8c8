/*
 * Rejects every input and returns false for any source and prefix.
 */
package app.storage.cache;

public class NeverMatcher implements StringMatcher {
    @Override
    public boolean matches(String src, String prefix) {
        return false;
    }
}
