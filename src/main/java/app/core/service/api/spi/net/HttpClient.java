package app.core.service.api.spi.net;

/** The network service that ServiceRegistry registers an implementation for. */
public interface HttpClient {
}
