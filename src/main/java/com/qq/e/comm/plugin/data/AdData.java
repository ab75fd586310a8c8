/*
 * An immutable pair of an ad id and its placement id, both set in the constructor.
 */
package com.qq.e.comm.plugin.data;

public class AdData {
    private final String id;
    private final String posId;

    public AdData(String id, String posId) {
        this.id = id;
        this.posId = posId;
    }

    public String getId() {
        return id;
    }

    public String getPosId() {
        return posId;
    }
}
