/*
 * Keeps downloaded files in one directory, each named by the md5 of its url, with a .tmp sibling
 * as the download target. A caller writes to getDownloadPath. markDownloaded then moves the temp
 * file onto the final name and stamps it with the current time. getCachedPath returns the final
 * file until that stamp is older than maxAgeMillis.
 */
package sdk.internal.core.base.common.ad.cache;

import java.io.File;

import sdk.core.internal.common.base.util.AdRuntimeConfig;

// Where each url's file lives; a file older than maxAgeMillis counts as expired and is dropped
public class ApiClient {
    public final File dir;
    public final long maxAgeMillis;

    public ApiClient(File dir, long maxAgeMillis) {
        this.dir = dir;
        this.maxAgeMillis = maxAgeMillis;
        dir.mkdirs();
    }

    public String getFilePath(String url) {
        return new File(dir, AdRuntimeConfig.md5(url)).getAbsolutePath();
    }

    public String getDownloadPath(String url) {
        return getFilePath(url) + ".tmp";
    }

    public String getCachedPath(String url) {
        File file = new File(getFilePath(url));
        if (!file.isFile()) return null;
        // For example, with maxAgeMillis at 3600000, a file stamped 61 minutes ago is 3660000 ms
        // old, so it is deleted and null is returned.
        if (System.currentTimeMillis() - file.lastModified() > maxAgeMillis) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    public boolean markDownloaded(String url, boolean success) {
        File tmp = new File(getDownloadPath(url));
        File file = new File(getFilePath(url));
        if (!success) {
            tmp.delete();
            return false;
        }
        if (tmp.isFile()) {
            // The old file is removed first because File.renameTo may fail on some platforms when
            // the target already exists.
            file.delete();
            if (!tmp.renameTo(file)) return false;
        }
        // When there is no temp file, an existing final file still counts as success and has its
        // age reset.
        return file.isFile() && file.setLastModified(System.currentTimeMillis());
    }
}
