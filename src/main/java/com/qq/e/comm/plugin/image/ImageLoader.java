/*
 * Singleton that downloads an image with a high-priority GET through HttpClient. It decodes the
 * response body into a Bitmap in the callback and posts setImageBitmap to a main-looper Handler.
 * An empty URL or a null view returns at once, and a missing body, data that cannot be decoded or
 * a request exception leave the view unchanged.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.net.HttpTask;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;
import com.qq.e.comm.plugin.net.http.UrlHttpRequest;

// Fetches an image and sets it on the view on the main thread.
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    /**
     * Bound to the main looper because Android views may only be changed on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(String url, final ImageView view) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        HttpClient.getInstance().submit(new UrlHttpRequest(url, HttpRequest2.HttpMethod.GET, null), HttpTask.Priority.High,
                new RequestCallback() {
                    @Override
                    public void onResponse(HttpRequest2 request, HttpResponse response) {
                        byte[] body = response.getBody();
                        // BitmapFactory returns null for bytes it cannot decode, so that case and
                        // an empty body both skip the view.
                        final Bitmap bitmap = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
                        if (bitmap != null) {
                            main.post(() -> view.setImageBitmap(bitmap));
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                    }
                });
    }
}
