/*
 * Holds the integer values that AdError.rewriteUrl uses to resolve JSON placeholders in click
 * monitor URLs.
 */
package AdConfig.AdError.AdError.AdError.AdError.tracker;

public class EventMessage {
    public int classRef01;
    public int classRef02;
    public int classRef04;
    public int classRef06;
    public int classRef07;
    public int classRef08;
    public int cacheCallback;
    public int adInfo;
}
