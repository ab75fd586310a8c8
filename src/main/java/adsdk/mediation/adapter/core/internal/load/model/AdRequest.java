/*
 * Holds the inputs of one load for HttpRequest: ad count, tag id, template type and the listener
 * to answer.
 */
package adsdk.mediation.adapter.core.internal.load.model;

import adsdk.mediation.adapter.core.internal.load.AdLoadListener;

public class AdRequest {
    public int code;
    public String message;
    public String type;
    public AdLoadListener callback;
}
