/*
 * Runs one ad request through to a result wrapped in an EventMessage. Subclasses supply the
 * request, a log tag and a parser. loadAd stores the key and secret, builds the request, applies
 * the user agent and the key parameters, and hands it to an AdError executor. It then decodes the
 * body and sorts the parsed result into success or a specific Error. The appKey and secret fields
 * keep whatever the last loadAd stored, and attachParams reads them from there.
 */
package AdConfig.AdError.AdError.AdError.AdError.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import AdConfig.AdError.AdError.AdError.AdError.utils.AppInfo;
import AdConfig.AdError.AdError.AdError.AdError.utils.Logger2;
import AdConfig.AdError.AdError.AdError.AdError.utils.codec.BodyDecoder;
import AdConfig.AdError.AdError.AdError.AdError.utils.sign.RequestSigner;

/**
 * T is the parsed response type; handleResponse relies on its isSuccess, getErrorMessage and
 * hasContent methods to choose the outcome.
 */
public abstract class ApiClient<T extends AdManager> {
    public final String displayId;
    public String appKey;
    public String secret;

    /**
     * TextUtils.isEmpty covers both null and "", so every instance ends up holding a non-empty
     * displayId or the constructor throws IllegalArgumentException.
     */
    public ApiClient(String displayId) {
        if (TextUtils.isEmpty(displayId))
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 109));
        this.displayId = displayId;
        System.currentTimeMillis();
    }


    /**
     * Returns the same request object so the call can be chained, or null for a null request;
     * loadAd reassigns its request variable from this return.
     */
    public final HttpRequest applyUserAgent(HttpRequest httpRequest) {
        if (httpRequest == null) return null;
        String userAgent = getUserAgent();
        httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 126), userAgent);
        return httpRequest;
    }

    // Adds the key header and a header computed from the request and secret.
    public final void attachParams(HttpRequest httpRequest) {
        // Both guards only log and return without throwing, so with a missing appKey or secret
        // loadAd still sends the request, just without these two values.
        if (httpRequest == null) {
            Logger2.w(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 114));
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secret)) {
            Logger2.w(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 119));
            return;
        }
        httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 36), appKey);
        // The signature is built from three values read from the request plus the secret, so it
        // has to come after anything that sets those values on the request.
        String signature = RequestSigner.sign(httpRequest.c(), httpRequest.e(), httpRequest.f(), secret);
        httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 8), signature);
    }

    /**
     * Appends two fixed strings to the subclass tag; every log call in this class uses this as its
     * tag.
     */
    public final String buildLogTag() {
        return getLogTag() + HexDecryptUtils.decrypt(new byte[]{}, 82) + HexDecryptUtils.decrypt(new byte[]{}, 86);
    }

    public final EventMessage<T> loadAd(Context context, String appKey, String secret) {
        return loadAd(context, appKey, secret, null);
    }

    /**
     * Delegates to the executor-taking overload with a fresh AdInfo2 as the executor.
     */
    public final EventMessage<T> loadAd(Context context, String appKey, String secret, JSONObject json) {

        return loadAd(new AdInfo2(), context, appKey, secret);
    }

    /**
     * The credentials are stored before createRequest and attachParams run, because attachParams
     * reads them from the fields rather than from arguments.
     */
    public final EventMessage<T> loadAd(AdError httpClient, Context context, String appKey, String secret) {
        try {
            this.appKey = appKey;
            this.secret = secret;

            HttpRequest httpRequest = createRequest();
            httpRequest = applyUserAgent(httpRequest);
            attachParams(httpRequest);

            Logger2.d(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 8) + httpRequest.toString());

            // The start time is taken right before execute, so recordTiming, a no-op hook unless a
            // subclass overrides it, measures only the call itself.
            long requestStart = System.currentTimeMillis();
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            recordTiming(httpResponse, requestStart);
            return handleResponse(httpResponse);
        } catch (Exception e) {

            Logger2.e(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 82), e);
            return EventMessage.ofError(Error.EXCEPTION);

        }
    }

    /**
     * Returns null when the response, its body or the decoded payload is null; the bytes become a
     * String in the platform default charset.
     */
    public final String readBody(HttpResponse response) {
        if (response != null && response.getBody() != null) {
            byte[] payload = BodyDecoder.decode(response.getBody());
            if (payload != null) {
                String body = new String(payload);
                Logger2.d(buildLogTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{}, 75), body));
                return body;
            }
            return null;
        }
        return null;
    }

    public void recordTiming(HttpResponse httpResponse, long requestStart) {
    }

    /**
     * The first failing check decides the error: an empty body gives NULL_RESPONSE, a null parse
     * gives INVALID_RESPONSE, a failed isSuccess gives SERVER, and no content gives NO_CONTENT.
     * The last two keep the parsed object, so callers can still read it.
     */
    public final EventMessage<T> handleResponse(HttpResponse httpResponse) {
        String body = readBody(httpResponse);
        if (TextUtils.isEmpty(body)) {
            Logger2.w(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 91));
            return EventMessage.ofError(Error.NULL_RESPONSE);
        }
        T parsed = parseResponse(body);
        if (parsed == null) {
            Logger2.w(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 111));
            return EventMessage.ofError(Error.INVALID_RESPONSE);
        }

        if (!parsed.isSuccess()) {
            Logger2.w(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 244) + parsed.getErrorMessage());
            return EventMessage.of(parsed, Error.SERVER);
        }
        if (!parsed.hasContent()) {
            Logger2.w(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 4));
            return EventMessage.of(parsed, Error.NO_CONTENT);
        }
        return EventMessage.ofData(parsed);
    }

    public abstract String getLogTag();

    public abstract HttpRequest createRequest();

    public abstract T parseResponse(String json);

    public final String getUserAgent() {
        return AppInfo.getUserAgent();
    }
}
