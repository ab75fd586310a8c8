/*
 * Locates one cache file by its directory path and its file name; both values are fixed at
 * construction.
 */
package com.bykv.vk.openvk.component.video.api.model;

public class CacheEntry {
    public final String dirPath;
    public final String fileName;

    public CacheEntry(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }
}
