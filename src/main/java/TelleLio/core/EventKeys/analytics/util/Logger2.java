package TelleLio.core.EventKeys.analytics.util;

public class Logger2 extends app.cache.core.base.util.Logger2 {
}
