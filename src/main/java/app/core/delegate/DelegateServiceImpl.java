/*
 * Implements HttpClient, which declares no methods, so this class adds no behaviour.
 */
package app.core.delegate;

import app.core.service.api.spi.net.HttpClient;

public class DelegateServiceImpl implements HttpClient {
}
