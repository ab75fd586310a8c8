/*
 * Receives video playback state changes plus click and show events, some carrying the source view
 * and a string.
 */
package app.ads.sdk.internal.core.template.view.holder;

import android.view.View;

public interface VideoEventListener {

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onClick();

    void onClick(View view);

    void onClick(View view, String value);

    void onShow(View view, String value);
}
