package game.core.main.main.state;

import game.core.main.main.ui.update.AdError;
import game.core.main.main.ui.update.HttpResponse;

/** The app update's state: the update on offer, its download, whether the window is closed, and a forced update. */
public class UpdateState {
    private static final UpdateState instance = new UpdateState();
    public HttpResponse info;
    public AdError download;
    public boolean dismissed;
    public boolean forceUpdate;

    public static UpdateState getInstance() {
        return instance;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
