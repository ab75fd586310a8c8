/*
 * Stand-in for Glide's RequestBuilder (AAR only): loads a drawable resource id, a local file path or an http(s)
 * URL (read off the main thread) into an ImageView; a failed load shows the error drawable.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class RequestBuilder {
    private final RequestManager manager;
    private final Object model;
    private boolean centerCrop;
    private int errorId;
    private int placeholderId;

    RequestBuilder(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    public RequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestBuilder error(int resId) {
        errorId = resId;
        return this;
    }

    public RequestBuilder placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    /**
     * Returns the view, not a Glide Target; a null view gives null, where the library throws.
     */
    public ImageView into(final ImageView view) {
        if (view == null) return null;
        // Only sets scale type; the library crops the bitmap.
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (placeholderId != 0) view.setImageResource(placeholderId);
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof File) {
            // Decodes on the calling thread; the library loads files off the main thread.
            show(view, BitmapFactory.decodeFile(((File) model).getPath()));
        } else if (model instanceof String && ((String) model).startsWith("http")) {
            final String url = (String) model;
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                main.post(() -> show(view, result));
            }).start();
        } else if (model instanceof String) {
            show(view, BitmapFactory.decodeFile((String) model));
        } else {
            show(view, null);
        }
        return view;
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (bitmap != null) view.setImageBitmap(bitmap);
        else if (errorId != 0) view.setImageResource(errorId);
    }
}
