/*
 * Makes its superclass available under this package's name, adding no members.
 */
package adsdk.core.internal.impl.ads.util;

public class ThreadPools extends app.launch.TaskExecutor {
}
