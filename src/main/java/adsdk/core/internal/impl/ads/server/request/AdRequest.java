/*
 * Plain holder for a reward video request, read by AdClient.load.
 */
package adsdk.core.internal.impl.ads.server.request;

import adsdk.core.internal.impl.ads.server.AdRequestCallback;

public class AdRequest {
    public int adCount;
    public String slotId;
    public String adVersion;
    public AdRequestCallback callback;
}
