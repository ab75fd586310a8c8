package adsdk.core.internal.impl.lib.analytics;

// Extra fields of an analytics event
public class EventMessage {
    public String eventType;
    public String eventStatus;
    public String eventValue;
    public String eventFlag;
    public String networkType;
    public String sdkVersion;
}
