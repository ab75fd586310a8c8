package AdConfig.sdk.ads.platform.core.event;

/** The SDK's event manager: started once at start-up. */
public class EventManager {
    private static final EventManager instance = new EventManager();
    public volatile boolean started;

    public static EventManager getInstance() {
        return instance;
    }

    public void start() {
        started = true;
    }
}
