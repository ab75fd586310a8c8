package ads.banner.manager;

import java.util.HashMap;
import java.util.Map;

import ads.common.feed.holder.AdContentHolder;

// The feed ads loaded and not yet dismissed, by ad id
public class FeedAdManager {
    public final Map<String, AdContentHolder> containers = new HashMap<>();

    public static Map<String, AdContentHolder> getContainers(FeedAdManager manager) {
        return manager.containers;
    }
}
