/*
 * Takes an HttpRequest and returns an HttpResponse; ApiClient.loadAd passes each built request
 * through it.
 */
package AdConfig.AdError.AdError.AdError.AdError.network.api;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface AdError {
    HttpResponse execute(HttpRequest httpRequest);
}
