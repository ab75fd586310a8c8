package ads.common.tools.log;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

public class Logger extends Logger2 {

    public static void isSimulator(String tag, String msg) {
        d(tag, msg);
    }
}
