/*
 * Starts download-and-install work for ad items and keeps one EventMessage per item in a cache
 * owned by a lazily created shared instance. load wraps the caller's HttpResponse in
 * LoggingListener, which writes a log entry for each event and then forwards it unchanged. Later
 * load calls for an equal item reuse the cached EventMessage and hand it the new listener. start
 * runs only while that EventMessage's started flag is false. Getting the object through
 * getInstance makes all callers share one cache.
 */
package AdConfig.AdError.AdError.AdError.AdError.download;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import AdConfig.AdError.AdError.AdError.AdError.log.Logger2;

public class ResultCallback <T extends BaseAdInfo>{

    /**
     * 记录日志后转发给外部回调
     */
    public static class LoggingListener implements HttpResponse {

        /**
         * Each callback forwards to this unconditionally, so it must not be null; load only builds
         * a wrapper around a non-null listener.
         */
        public HttpResponse delegate;

        public LoggingListener(HttpResponse listener) {
            delegate = listener;
        }

        @Override
        public void onDownloadStart() {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 232));
            delegate.onDownloadStart();
        }

        @Override
        public void onDownloadProgress(int progress) {
            String logPrefix = HexDecryptUtils.decrypt(new byte[]{}, 123);
            // The progress value is appended to the decoded prefix; for example, a progress of 42
            // logs the prefix followed by "42".
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 61), logPrefix + progress);
            delegate.onDownloadProgress(progress);
        }

        @Override
        public void onInstallStart() {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 76));
            delegate.onInstallStart();
        }

        @Override
        public void onInstallSuccess() {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 51));
            delegate.onInstallSuccess();
        }

        @Override
        public void onDownloadFinish(EventMessage appConfig) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 25));
            delegate.onDownloadFinish(appConfig);
        }

        @Override
        public void onDownloadError(EventMessage appConfig, int errCode) {
            // The error callbacks log with an empty argument array, so errCode and errMsg are not
            // logged but still reach the delegate.
            Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 100), new Object[0]);
            delegate.onDownloadError(appConfig, errCode);
        }

        @Override
        public void onInstallFinish(EventMessage appConfig) {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 169));
            delegate.onInstallFinish(appConfig);
        }

        @Override
        public void onInstallError(EventMessage appConfig, int errCode) {
            Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 212), new Object[0]);
            delegate.onInstallError(appConfig, errCode);
        }

        @Override
        public void onInstallFailed(EventMessage appConfig, String errMsg) {
            Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 167), new Object[0]);
            delegate.onInstallFailed(appConfig, errMsg);
        }

    }

    /**
     * Keys match by T's equals and hashCode. Nothing in this class removes entries.
     */
    public Map<T, EventMessage> cache = new HashMap<T, EventMessage>();


    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully built
     * object.
     */
    public static volatile ResultCallback instance;

    /**
     * 单例模式
     */
    public static ResultCallback getInstance() {
        if (instance == null) {
            synchronized (ResultCallback.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    instance = new ResultCallback();
                }
            }
        }
        return instance;
    }

    public EventMessage load(Context context, T bean, HttpResponse httpResponse) {
        LoggingListener listener = null;
        // With a null listener, no wrapper is made, and a cached config keeps whatever callback it
        // already had.
        if (httpResponse != null) {
            listener = new LoggingListener(httpResponse);
        }

        EventMessage config = cache.get(bean);
        if (config == null) {
            config = new EventMessage(context);
            cache.put(bean, config);
        }
        // Each call with a listener passes a fresh wrapper to setCallback, even when the config
        // came from the cache.
        if (listener != null) {
            config.setCallback(listener);
        }

        // A repeat load while started is true only returns the config. The bean must be non-null
        // here because its URL and package name are read.
        if (!config.started) {
            config.start(bean.getActionUrl(), bean.getPackageName());
        }
        return config;
    }

}
