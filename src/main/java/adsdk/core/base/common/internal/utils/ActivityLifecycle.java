package adsdk.core.base.common.internal.utils;

public class ActivityLifecycle extends app.ads.lib.core.common.util.ActivityLifecycle {
}
