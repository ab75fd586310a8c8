/*
 * Holds only a nested Monitor subclass of AdMonitor, which adds no members.
 */
package adsdk.core.base.impl.module.util;

import adsdk.core.common.shared.internal.util.monitor.AdMonitor;

public class AdReporter {

    public static class Monitor extends AdMonitor {
    }
}
