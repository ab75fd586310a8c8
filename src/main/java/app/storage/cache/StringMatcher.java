/*
 * Decides whether a source string matches against a given prefix string.
 */
package app.storage.cache;

public interface StringMatcher {
    public boolean matches(String src, String prefix);
}
