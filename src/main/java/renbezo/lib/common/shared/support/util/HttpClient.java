package renbezo.lib.common.shared.support.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
