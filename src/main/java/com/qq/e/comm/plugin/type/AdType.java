package com.qq.e.comm.plugin.type;

// The kind of ad a served ad is, by its numeric id.
public final class AdType {
    public final int id;

    public AdType(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
