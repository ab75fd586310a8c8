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

public abstract class ApiClient<T extends AdManager> {
    public final String displayId;
    public String appKey;
    public String adInfo;

    public ApiClient(String displayId) {
        if (TextUtils.isEmpty(displayId))
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 109));
        this.displayId = displayId;
        System.currentTimeMillis();
    }


    public final HttpRequest applyUserAgent(HttpRequest httpRequest) {
        if (httpRequest == null) return null;
        String appInfo = getUserAgent();
        httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 126), appInfo);
        return httpRequest;
    }

    // Adds the key header and a header computed from the request and adInfo.
    public final void attachParams(HttpRequest httpRequest) {
        if (httpRequest == null) {
            Logger2.w(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 114));
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(adInfo)) {
            Logger2.w(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 119));
            return;
        }
        String displayId = appKey;
        httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 36), displayId);
        String oaid = RequestSigner.sign(httpRequest.c(), httpRequest.e(), httpRequest.f(), adInfo);
        httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 8), oaid);
    }

    public final String buildLogTag() {
        return getLogTag() + HexDecryptUtils.decrypt(new byte[]{}, 82) + HexDecryptUtils.decrypt(new byte[]{}, 86);
    }

    public final EventMessage<T> loadAd(Context context, String str, String displayId) {
        return loadAd(context, str, displayId, null);
    }

    public final EventMessage<T> loadAd(Context context, String str, String adId, JSONObject jSONObject) {

        return loadAd(new AdInfo2(), context, str, adId);
    }

    public final EventMessage<T> loadAd(AdError adManager, Context context, String sdkVersion, String displayId) {
        try {
            appKey = sdkVersion;
            adInfo = displayId;

            HttpRequest httpRequest = createRequest();
            httpRequest = applyUserAgent(httpRequest);
            attachParams(httpRequest);

            Logger2.d(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 8) + httpRequest.toString());

            long importClassesStart = System.currentTimeMillis();
            HttpResponse httpResponse = adManager.execute(httpRequest);
            recordTiming(httpResponse, importClassesStart);
            return handleResponse(httpResponse);
        } catch (Exception e) {

            Logger2.e(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 82), e);
            return EventMessage.ofError(Error.EXCEPTION);

        }
    }

    public final String readBody(HttpResponse response) {
        if (response != null && response.getBody() != null) {
            byte[] payload = BodyDecoder.decode(response.getBody());
            if (payload != null) {
                String str = new String(payload);
                Logger2.d(buildLogTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{}, 75), str));
                return str;
            }
            return null;
        }
        return null;
    }

    public void recordTiming(HttpResponse httpResponse, long importClassesStart) {
    }

    public final EventMessage<T> handleResponse(HttpResponse httpResponse) {
        String str = readBody(httpResponse);
        if (TextUtils.isEmpty(str)) {
            Logger2.w(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 91));
            return EventMessage.ofError(Error.NULL_RESPONSE);
        }
        T adDataList = parseResponse(str);
        if (adDataList == null) {
            Logger2.w(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 111));
            return EventMessage.ofError(Error.INVALID_RESPONSE);
        }

        if (!adDataList.isSuccess()) {
            Logger2.w(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 244) + adDataList.getErrorMessage());
            return EventMessage.of(adDataList, Error.SERVER);
        }
        if (!adDataList.hasContent()) {
            Logger2.w(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 4));
            return EventMessage.of(adDataList, Error.NO_CONTENT);
        }
        return EventMessage.ofData(adDataList);
    }

    public abstract String getLogTag();

    public abstract HttpRequest createRequest();

    public abstract T parseResponse(String json);

    public final String getUserAgent() {
        return AppInfo.getUserAgent();
    }
}
