package app.idcard.feature.ad;

import android.content.Context;

import app.idcard.core.common.context.AppLifecycle;

/** Starts the anti-addiction feature: keeps the app context for its worker and dialog. */
public class EventMessage {
    private static final EventMessage instance = new EventMessage();

    public static EventMessage getDefault() {
        return instance;
    }

    public void init(Context context) {
        AppLifecycle.getInstance().init(context);
    }
}
