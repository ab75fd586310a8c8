/*
 * Turns a MapPair into an AdCache through the subclass's buildRequest, then sends it with the
 * shared AdDispatcher and returns its HttpResponse.
 */
package app.support.core.net;

public abstract class BaseExecutor implements RequestExecutor {
    public AdDispatcher client;
    public String name;

    public BaseExecutor(final AdDispatcher client, final String name) {
        this.client = client;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public HttpResponse execute(final MapPair keyValues) {
        final AdCache adCache = buildRequest(keyValues);
        return client.execute(adCache);
    }

    /**
     * Subclasses turn the pair into a request. It is called once on every execute.
     */
    public abstract AdCache buildRequest(final MapPair keyValues);
}
