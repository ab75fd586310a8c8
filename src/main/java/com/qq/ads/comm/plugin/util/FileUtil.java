/*
 * Locates and creates the SDK's working directories and performs small file operations: copy,
 * move, read, write, size and recursive delete. Every path comes from the Context held by the
 * SdkContext singleton, or from one passed in. getBaseDir sits under the external cache, or the
 * internal cache when there is none. The config, tmp, sdk and log directories sit under the base
 * dir, and the storage and sub directories sit under getPluginRootDir. Most getters create their
 * directory as a side effect and ignore the mkdirs result. Names are turned into MD5 strings
 * through Md5Util before use as file names.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.encoding.CharsetConfig;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 247);

    /**
     * Leaves fileName unchanged when it or the channel is empty; otherwise appends the channel's
     * MD5, with a separator string in between unless the channel already ends with a certain
     * suffix. For fileName "a" and channel "c" that gives "a" + separator + md5("c").
     */
    public static String appendChannelSuffix(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            String channel = SdkContext.getInstance().getEnvironment().getChannel();
            if (!TextUtils.isEmpty(channel)) {
                return fileName + (channel.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 92)) ? "" : Base64DecryptUtils.decrypt(new byte[]{}, 191)) + Md5Util.stringToMd5(channel);
            }
        }
        return fileName;
    }

    public static void deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // Children are removed first because File.delete only removes an empty directory;
            // individual delete failures are ignored.
            for (File child : dir.listFiles()) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
            dir.delete();
        }
    }

    /**
     * Swallows close errors so it can be called from finally blocks without replacing an earlier
     * exception.
     */
    public static void closeQuietly(OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {
            }
        }
    }

    public static boolean moveFile(File src, File dst) {
        if (src == null || dst == null) {
            return false;
        }
        if (!src.exists()) {
            return false;
        }
        // Rename is tried first; if it fails, for example across file systems, the file is copied
        // and then the source deleted.
        if (!src.renameTo(dst)) {
            try {
                // True only if the copy succeeds and the source is then deleted; a failed copy
                // short-circuits and keeps the source. copyStreamToFile closes the stream it is
                // given.
                return copyStreamToFile(new FileInputStream(src), dst) && src.delete();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    public static boolean writeStringToFile(File file, String content) {
        boolean success = false;
        // A null file or empty content returns false without touching the file; otherwise the file
        // is overwritten, not appended to.
        if (!(file == null || TextUtils.isEmpty(content))) {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(content.getBytes(CharsetConfig.DEFAULT_CHARSET));
                fos.flush();
                fos.close();
                success = true;
            } catch (IOException e) {
            }
        }
        return success;
    }

    public static File getAppCacheDir(Context context) {
        // Fixed subdirectory of the app's internal cache; it may still be missing if mkdirs fails.
        File dir = new File(context.getApplicationContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 174));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean copyStreamToFile(InputStream inputStream, File outFile) {
        if (inputStream == null || outFile == null) {
            return false;
        }
        FileOutputStream outStream = null;
        try {
            File dir = outFile.getParentFile();
            // Missing parent directories are created first; failing to create them returns false
            // before outFile is opened.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            outStream = new FileOutputStream(outFile);
            // Copies in 16 KB chunks until read returns -1 at end of stream.
            byte[] buf = new byte[16384];
            while (true) {
                int len = inputStream.read(buf);
                if (len <= 0) {
                    break;
                }
                outStream.write(buf, 0, len);
            }
            return true;
        } catch (Throwable e) {
            GDTLogger.d(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 67), outFile.getAbsolutePath()));
            return false;
        } finally {
            // Both streams are closed here, so the caller gives up the input stream even on
            // success or failure.
            closeQuietly(inputStream);
            closeQuietly(outStream);
        }
    }

    /**
     * Sums file lengths recursively; directories add nothing themselves, and a null or
     * non-directory argument yields 0.
     */
    public static long getDirSize(File rootDir) {
        long length = 0;
        if (rootDir == null || !rootDir.isDirectory()) {
            return 0;
        }
        for (File tmpfile : rootDir.listFiles()) {
            if (tmpfile.isDirectory()) {
                length += getDirSize(tmpfile);
            } else {
                length += tmpfile.length();
            }
        }
        return length;
    }

    public static File getAdCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 64));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getBaseDir() {
        // Base of the SDK tree, under the external cache when available, otherwise the internal
        // cache.
        File baseDir = new File(getExternalOrInternalCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 250));
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        return baseDir;
    }

    public static File getCacheRoot() {
        // Same path as getCacheRootDir, but this one does not create the directory.
        return new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 46));
    }

    public static File getConfigDir() {
        File configDir = null;
        File baseDir = getBaseDir();
        if (baseDir != null) {
            configDir = new File(baseDir, Base64DecryptUtils.decrypt(new byte[]{}, 52));
            if (!configDir.exists()) {
                configDir.mkdirs();
            }
        }
        return configDir;
    }

    public static File getDataDir() {
        // getDir with mode 0 (private) already creates the directory, so mkdirs adds nothing when
        // it exists.
        File dir = new File(SdkContext.getInstance().getContext().getDir(HexDecryptUtils.decrypt(new byte[]{}, 245), 0).getAbsolutePath());
        dir.mkdirs();
        return dir;
    }

    public static File getExternalOrInternalCacheDir() {
        File cacheDir;
        File externalCacheDir = SdkContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File internalCacheDir = SdkContext.getInstance().getContext().getApplicationContext().getCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, which triggers the
        // internal fallback.
        if (externalCacheDir == null) {
            cacheDir = internalCacheDir;
        } else {
            cacheDir = externalCacheDir;
        }
        return cacheDir;
    }

    /**
     * Returns a File for name in the sdk dir even when that file does not exist; null for an empty
     * name, a missing sdk dir or an error.
     */
    public static File getExistingFile(String name) {
        File f = null;
        try {
            File sdkDir = getSdkDir();
            if (!(TextUtils.isEmpty(name) || sdkDir == null || !sdkDir.exists())) {
                f = new File(sdkDir, name);
                if (f.exists()) {
                    // An existing file has its modification time refreshed on each lookup.
                    f.setLastModified(System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 173), e);
        }
        return f;
    }

    public static String readFileToString(File file) {
        String content = null;
        if (!(file == null || !file.exists())) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // Sizes the buffer from available() and fills it with one read; an empty file
                // gives "".
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                content = new String(buffer, CharsetConfig.DEFAULT_CHARSET);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (Throwable t) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
                throw t;
            }
        }
        return content;
    }

    /**
     * The stored name is the MD5 of name inside the storage dir; null if the hash comes back
     * empty.
     */
    public static File getNamedFile(String name) {
        File storageDir = getStorageDir();
        if (storageDir != null) {
            String newName = toHashedName(name);
            if (!TextUtils.isEmpty(newName)) {
                return new File(storageDir, newName);
            }
        }
        return null;
    }

    public static File getStorageDir() {
        File storageDir = new File(getPluginRootDir(), HexDecryptUtils.decrypt(new byte[]{}, 166));
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir;
    }

    public static File getTmpDir() {
        File file = null;
        File basedir = getBaseDir();
        if (basedir != null) {
            file = new File(basedir, Base64DecryptUtils.decrypt(new byte[]{}, 125));
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    public static File getFileInPluginDir(String name) {
        // name is treated as a directory under the plugin root, holding a fixed child; nothing is
        // created.
        return new File(getFileInRootDir(name).getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 230));
    }

    public static File getCacheRootDir() {
        File cacheRootDir = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 46));
        if (!cacheRootDir.exists()) {
            cacheRootDir.mkdirs();
        }
        return cacheRootDir;
    }

    public static File getFileInSubDir(String name) {
        // Path only; neither the sub dir nor the file is created.
        return new File(getRootSubDir() + File.separator + name);
    }

    public static File getSdkDir() {
        File file = null;
        File basedir = getBaseDir();
        if (basedir != null) {
            file = new File(basedir, HexDecryptUtils.decrypt(new byte[]{}, 150));
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    public static File getRootSubDir() {
        return new File(getPluginRootDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 100));
    }

    public static File getFileInRootDir(String name) {
        return new File(getPluginRootDir().getAbsolutePath() + File.separator + name);
    }

    public static File getPluginRootDir() {
        // Private app directory (mode 0), created by getDir if absent; parent of the storage and
        // sub directories.
        return SdkContext.getInstance().getContext().getDir(Base64DecryptUtils.decrypt(new byte[]{}, 92), 0);
    }

    /**
     * Same result as getHashedName.
     */
    public static String toHashedName(String name) {
        return Md5Util.stringToMd5(name);
    }

    public static String getHashedName(String name) {
        return Md5Util.stringToMd5(name);
    }

    public static File getImageCacheDir() {
        File cacheFile = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 67));
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }

    public static File getVideoCacheDir() {
        File cacheFile = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 203));
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }

    public static File getLogDir() {
        File file = null;
        File basedir = getBaseDir();
        if (basedir != null) {
            file = new File(basedir, HexDecryptUtils.decrypt(new byte[]{}, 14));
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    /**
     * A cached entry is two files in the log dir: the data file named by MD5 of name and a marker
     * file with an extra suffix. For name "x" with hash h, both h and h plus the suffix must
     * exist.
     */
    public static File getValidCacheFile(String name) {
        try {
            File logDir = getLogDir();
            if (logDir == null) {
                return null;
            }
            String filename = toHashedName(name);
            if (TextUtils.isEmpty(filename)) {
                return null;
            }
            File ickeyFile = new File(logDir, filename + Base64DecryptUtils.decrypt(new byte[]{}, 203));
            File cacheFile = new File(logDir, filename);
            // No marker means no valid entry, even if the data file exists; that data file is left
            // alone.
            if (!ickeyFile.exists()) {
                return null;
            }
            if (!cacheFile.exists()) {
                // A marker without its data file is stale and is deleted.
                ickeyFile.delete();
                return null;
            }
            // On a hit both files get a fresh modification time before the data file is returned.
            cacheFile.setLastModified(System.currentTimeMillis());
            ickeyFile.setLastModified(System.currentTimeMillis());
            LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 29), cacheFile.getName());
            return cacheFile;
        } catch (Exception e) {
            LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 212), e);
            return null;
        }
    }
}
