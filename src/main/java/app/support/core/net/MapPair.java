/*
 * Pairs two string maps, which BaseExecutor.execute hands to buildRequest to form a request.
 */
package app.support.core.net;

import java.util.Map;

public class MapPair {
    public final Map<String, String> first;
    public final Map<String, String> second;

    public MapPair(final Map<String, String> first, final Map<String, String> second) {
        this.first = first;
        this.second = second;
    }
}
