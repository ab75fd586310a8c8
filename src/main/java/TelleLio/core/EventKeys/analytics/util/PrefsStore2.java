package TelleLio.core.EventKeys.analytics.util;

public class PrefsStore2 extends app.cache.core.base.util.PrefsStore2 {
}
