/*
 * Sends requests through the HttpResponse singleton and returns each reply as an EventMessage. The
 * constructor calls init, which only obtains that singleton. postJson and fetchJson wrap a JSON
 * string in a RequestContent with a parsed content type and pass it to post, which logs the URL
 * and body before sending. fetchAsync runs postJson on a TaskExecutor thread, then hands a
 * Runnable that calls the listener to HttpResponse2.post.
 */
package app.bus.internal.handler.TelleLio;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Map;

import net.ContentType;
import net.RequestContent;

import app.bus.internal.handler.concurrent.TaskExecutor;
import app.bus.internal.handler.util.HttpResponse2;

public class AdRequester {

    public interface AdLoadListener {
        void onLoaded(EventMessage response);
    }

    public AdRequester() {
        ResultCallback param = new ResultCallback();
        init();
    }

    public EventMessage fetch(String url) {
        return fetch(url, null);
    }

    public EventMessage fetch(String url, Map<String, String> params) {
        EventMessage data;
        // Any exception is swallowed here, so the caller gets a fresh EventMessage with status 500
        // and an empty msg instead of an error.
        try {
            data = HttpResponse.getInstance().fetch(url, params);
        } catch (Exception ignored) {
            data = new EventMessage();
        }
        return data;
    }

    /**
     * Unlike fetch, post catches nothing. body must be non-null because body.toString() is called
     * for the log line.
     */
    public final EventMessage post(String url, RequestContent body) {
        String debugString = Base64DecryptUtils.decrypt(new byte[]{}, 15) + url +
                Base64DecryptUtils.decrypt(new byte[]{}, 87) + body.toString();
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 125), debugString);
        return HttpResponse.getInstance().post(url, body);
    }

    public EventMessage postJson(String url, String json) {
        return post(url, RequestContent.create(ContentType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 144)), json));
    }

    //初始化
    public final void init() {
        HttpResponse.getInstance();
    }

    //在后台线程发送请求，再通过回调交付结果
    public void fetchAsync(final String url, final String json, final AdLoadListener listener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            public void run() {
                final EventMessage response = AdRequester.this.postJson(url, json);
                HttpResponse2.post(new Runnable() {
                    @Override
                    public void run() {
                    // With a null listener the request is still sent, but its result is dropped.
                    if (listener != null) {
                        listener.onLoaded(response);
                    }
                    }
                });
            }
        });
    }

    /**
     * Works like postJson but parses its content type from a different decrypted fragment.
     */
    public EventMessage fetchJson(String url, String json) {
        return post(url, RequestContent.create(ContentType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 85)), json));
    }
}
