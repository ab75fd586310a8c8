package adsdk.core.internal.common.base.model;

/** Where a tap on an ad went down and up, the view's size and its place on screen. */
public class EventMessage {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public int screenX;
    public int screenY;
}
