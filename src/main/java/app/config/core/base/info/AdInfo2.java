package app.config.core.base.info;

/** Whether the minor pay limit is on; it is. */
public class AdInfo2 {
    private static final AdInfo2 instance = new AdInfo2();
    private final boolean enabled = true;

    public static AdInfo2 getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
