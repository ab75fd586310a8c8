/*
 * Plain banner request for AdServer; an empty positionId gets the ERROR_2001 failure instead of
 * ads.
 */
package adsdk.core.internal.impl.base.net.request;

import adsdk.core.internal.impl.base.net.AdLoadListener;

public class AdRequest {
    public int adCount;
    public String positionId;
    public String requestFlag;
    public AdLoadListener listener;
}
