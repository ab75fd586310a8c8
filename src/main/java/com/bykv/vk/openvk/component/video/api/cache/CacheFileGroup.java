/*
 * Pairs an array of files with the maximum count allowed for them. Both are fixed at construction,
 * and getFiles returns the same array, not a copy.
 */
package com.bykv.vk.openvk.component.video.api.cache;

import java.io.File;

public class CacheFileGroup {
    public final File[] files;
    public final int maxCount;

    public CacheFileGroup(File[] files, int maxCount) {
        this.files = files;
        this.maxCount = maxCount;
    }

    public File[] getFiles() {
        return files;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
