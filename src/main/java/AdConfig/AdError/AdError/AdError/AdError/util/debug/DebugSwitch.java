package AdConfig.AdError.AdError.AdError.AdError.util.debug;

public class DebugSwitch {
    public static volatile boolean debugEnabled;
    public static volatile boolean enabled;

    public static void setDebugEnabled(boolean value) {
        debugEnabled = value;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
