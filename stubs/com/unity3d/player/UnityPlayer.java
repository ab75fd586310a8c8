/*
 * Stand-in for the Unity engine's player view (the engine is a host that isn't rebuilt here): a plain
 * view, and UnitySendMessage keeps each message it is sent so that it can be read.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String[]> messages = new ArrayList<>();
    public boolean destroyed;

    public UnityPlayer(Context context) {
        super(context);
    }

    public static synchronized void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
    }

    public void destroy() {
        destroyed = true;
    }
}
