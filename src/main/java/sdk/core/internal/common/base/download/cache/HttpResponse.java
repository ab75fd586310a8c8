/*
 * Tracks a set of files for each key, with a running byte total, a map from keys to sizes in
 * access order and a set of keys being written. open rebuilds the index from disk. edit reserves a
 * key and hands out temporary paths. commit or abort goes through complete, which swaps in or
 * discards those files, recounts the size and calls flush. get hands out committed paths and marks
 * the key as recently used.
 */
package sdk.core.internal.common.base.download.cache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// A size-bounded file cache: entries are files "key.i" in one folder, least recently used dropped first
public class HttpResponse {
    public final File directory;
    public final int valueCount;
    public final long maxSize;
    public long size;
    /**
     * With access order set, get and put move a key to the end, so iteration starts at the least
     * recently used entry.
     */
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Keys with an open editor; edit refuses a second editor and flush skips these keys.
     */
    public final Set<String> editing = new HashSet<>();

    public HttpResponse(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static HttpResponse open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) throw new IllegalArgumentException("maxSize/valueCount");
        // Creates the directory when needed and throws IOException if that fails.
        if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("no dir " + directory);
        HttpResponse cache = new HttpResponse(directory, valueCount, maxSize);
        File[] files = directory.listFiles();
        if (files != null) {
            // Sorting oldest first makes insertion order follow recency, since get touches file 0.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (File f : files) {
                String name = f.getName();
                // Temporary files left by unfinished edits are removed.
                if (name.endsWith(".tmp")) {
                    f.delete();
                } else if (name.endsWith(".0")) {
                    String key = name.substring(0, name.length() - 2);
                    long len = cache.length(key);
                    cache.entries.put(key, len);
                    cache.size += len;
                }
            }
        }
        // No flush runs here, so a reopened cache may stay above maxSize until the next complete.
        return cache;
    }

    public File clean(String key, int i) {
        return new File(directory, key + "." + i);
    }

    public File dirty(String key, int i) {
        return new File(directory, key + "." + i + ".tmp");
    }

    public long length(String key) {
        long len = 0;
        // Missing files have length 0, so values that were never written add nothing.
        for (int i = 0; i < valueCount; i++) len += clean(key, i).length();
        return len;
    }

    public synchronized PayResultListener edit(String key) {
        // Returns null while another editor for the key is open.
        if (editing.contains(key)) return null;
        editing.add(key);
        return new PayResultListener(key);
    }

    public synchronized Snapshot get(String key) {
        // A key whose first file was deleted from disk returns null but stays in entries.
        if (entries.get(key) == null || !clean(key, 0).exists()) return null;
        // Touching file 0 keeps the recency order across reopen, which open's sort relies on.
        clean(key, 0).setLastModified(System.currentTimeMillis());
        return new Snapshot(key);
    }

    public synchronized void flush() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        // Stops once the total fits or the entries run out, so keys being edited can keep the
        // total above maxSize.
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> e = it.next();
            if (editing.contains(e.getKey())) continue;
            for (int i = 0; i < valueCount; i++) clean(e.getKey(), i).delete();
            // Subtracts the size recorded when the key was indexed, not the current file lengths.
            size -= e.getValue();
            it.remove();
        }
    }

    public synchronized void complete(String key, boolean success) {
        // The key is released first, so the flush below may evict it.
        editing.remove(key);
        for (int i = 0; i < valueCount; i++) {
            File d = dirty(key, i);
            // On success each written temporary file replaces its clean file, and values not
            // written keep their old file; on failure every temporary file is deleted.
            if (success && d.exists()) {
                clean(key, i).delete();
                d.renameTo(clean(key, i));
            } else {
                d.delete();
            }
        }
        // Re-indexing also moves the key to most recently used: an old entry of 100 bytes replaced
        // by files of 60 and 50 raises size by 10.
        Long old = entries.remove(key);
        if (old != null) size -= old;
        if (clean(key, 0).exists()) {
            long len = length(key);
            entries.put(key, len);
            size += len;
        }
        flush();
    }

    public class PayResultListener {
        public final String key;

        PayResultListener(String key) {
            this.key = key;
        }

        public String getString(int index) {
            // Temporary path that the caller writes to before commit.
            return dirty(key, index).getAbsolutePath();
        }

        public void commit() {
            complete(key, true);
        }

        public void abort() {
            complete(key, false);
        }
    }

    public class Snapshot {
        public final String key;

        Snapshot(String key) {
            this.key = key;
        }

        public String getString(int index) {
            return clean(key, index).getAbsolutePath();
        }

        /**
         * Holds no open files, so there is nothing to release.
         */
        public void close() {
        }
    }
}
