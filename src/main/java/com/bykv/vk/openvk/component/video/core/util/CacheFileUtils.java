/*
 * Resolves an entry's final file as dir/name and its partial file as dir/name.temp.
 */
package com.bykv.vk.openvk.component.video.core.util;

import java.io.File;

public class CacheFileUtils {
    public static File getCacheFile(String dir, String name) {
        return new File(dir, name);
    }

    public static File getTempFile(String dir, String name) {
        return new File(dir, name + ".temp");
    }

    public static long getCacheFileLength(String dir, String name) {
        File file = getCacheFile(dir, name);
        // Returns the final file's length if that file exists, otherwise the temp file's length,
        // so an unfinished download reports the bytes written so far. When neither file exists,
        // File.length gives 0.
        return file.exists() ? file.length() : getTempFile(dir, name).length();
    }
}
