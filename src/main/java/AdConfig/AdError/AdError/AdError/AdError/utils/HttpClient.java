package AdConfig.AdError.AdError.AdError.AdError.utils;

import java.util.concurrent.ExecutorService;

public class HttpClient {
    public static final ExecutorService executor = app.ads.lib.core.common.util.HttpClient.threadPool;
}
