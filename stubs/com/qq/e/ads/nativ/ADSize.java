/*
 * Stand-in for the Tencent GDT ad SDK's ADSize (public API, not served here): an ad's requested size in dp.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
