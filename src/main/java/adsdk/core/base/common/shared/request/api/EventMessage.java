/*
 * Client builds a POST to serverUrl from a RetryInfo and turns the reply into a result: data with
 * no error on success, otherwise an Error kind. serverUrl and signKey are static and shared by
 * every request, so they must be set before request is called.
 */
package adsdk.core.base.common.shared.request.api;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import AdConfig.AdError.AdError.AdError.AdError.network.api.AdInfo2;
import AdConfig.AdError.AdError.AdError.AdError.network.api.HttpResponse;
import AdConfig.AdError.AdError.AdError.AdError.utils.codec.BodyDecoder;
import AdConfig.AdError.AdError.AdError.AdError.utils.sign.RequestSigner;
import adsdk.core.base.common.shared.request.model.AdResponse;
import adsdk.core.base.common.shared.request.model.RetryInfo;

// The answer to one ad request: the parsed response, or the kind of failure
public class EventMessage<T> {
    // settings: the ad server's address (none by default) and the key requests are signed with
    public static volatile String serverUrl;
    public static volatile String signKey = "";

    public final T data;
    public final Error error;

    public EventMessage(T data, Error error) {
        this.data = data;
        this.error = error;
    }

    public static Client client() {
        return Client.INSTANCE;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Both checks are needed, because SERVER and NO_CONTENT results still carry parsed data.
        return data != null && error == null;
    }

    public Error getError() {
        return error;
    }

    public static class Client {
        static final Client INSTANCE = new Client();

        public HttpRequest build(Context context, RetryInfo info) {
            // A null context sends an empty pkg; ts is the current time in epoch milliseconds.
            HttpRequest request = HttpRequest.post(serverUrl)
                    .param("upId", String.valueOf(info.key))
                    .param("env", String.valueOf(info.value))
                    .param("pkg", context == null ? "" : context.getPackageName())
                    .param("ts", String.valueOf(System.currentTimeMillis()));
            // sign is added after the other four params and is computed by RequestSigner from the
            // request's state and signKey.
            request.param("sign", RequestSigner.sign(request.c(), request.e(), request.f(), signKey));
            return request;
        }

        public EventMessage<AdResponse> request(Context context, RetryInfo info) {
            // With no server address set, nothing is sent and the result is EXCEPTION.
            if (TextUtils.isEmpty(serverUrl)) {
                return new EventMessage<>(null, Error.EXCEPTION);
            }
            HttpResponse response = new AdInfo2().execute(build(context, info));
            // A null response and an empty decoded body both give NULL_RESPONSE.
            byte[] body = response == null ? null : BodyDecoder.decode(response.getBody());
            if (body == null || body.length == 0) {
                return new EventMessage<>(null, Error.NULL_RESPONSE);
            }
            try {
                AdResponse adResponse = new AdResponse(new JSONObject(new String(body, "UTF-8")));
                // Example: code 0 with two ads gives no error, code 0 with none gives NO_CONTENT,
                // and code 5, or a missing code read as -1, gives SERVER.
                return new EventMessage<>(adResponse, adResponse.code() != 0 ? Error.SERVER : adResponse.hasAds() ? null : Error.NO_CONTENT);
            } catch (Exception e) {
                // Malformed JSON or a decoding failure lands here as INVALID_RESPONSE.
                return new EventMessage<>(null, Error.INVALID_RESPONSE);
            }
        }
    }
}
