/*
 * Contract for turning a MapPair of key values into an HttpResponse.
 */
package app.support.core.net;

public interface RequestExecutor {
    HttpResponse execute(MapPair keyValues);
}
