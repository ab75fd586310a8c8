/*
 * Adapts a disk-backed HttpResponse store to ApiClient, addressing each entry by the md5 of the
 * caller's key. fetch opens an editor and parks it in adCache. release later removes it, commits
 * or aborts it, and flushes the store. read reads a stored entry through a snapshot. open, fetch,
 * read and release log exceptions and return null or false instead of throwing.
 */
package sdk.core.internal.common.base.download.cache;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import sdk.core.internal.common.base.util.AdRuntimeConfig;
import sdk.core.internal.common.base.util.Logger2;

public class AdInfo2 implements ApiClient {
    public HttpResponse cache;

    /**
     * Pending editors, keyed by the caller's raw key rather than the md5 path.
     */
    public ConcurrentHashMap<String, HttpResponse.PayResultListener> adCache = new ConcurrentHashMap<>();

    public static AdInfo2 open(String directory, long maxSize) {
        try {
            AdInfo2 rink = new AdInfo2();
            rink.cache = HttpResponse.open(new File(directory), 1, 1, maxSize);
            return rink;
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 194), e);
        }
        return null;
    }

    @Override
    public String getFilePath(String mediaHash) {
        return toPath(mediaHash) + HexDecryptUtils.decrypt(new byte[]{}, 66);
    }

    @Override
    public boolean release(String mediaHash, boolean commitOrAbort) {
        // The editor is removed before it is committed, so a failed commit still frees the key for
        // a new fetch.
        HttpResponse.PayResultListener editor = adCache.get(mediaHash);
        adCache.remove(mediaHash);
        if (editor != null) {
            try {
                if (commitOrAbort) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                // With no store, the editor is still finished, but the call reports false.
                if (cache == null) {
                    return false;
                }
                cache.flush();
            } catch (Exception e) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 209), e);
                return false;
            }
        }
        // Also true when no editor was pending, so releasing twice is harmless.
        return true;
    }

    @Override
    public String fetch(String mediaHash) {
        try {
            if (cache == null) {
                return null;
            }
            HttpResponse.PayResultListener editor = cache.edit(toPath(mediaHash));
            // Only the first fetch of a key parks its editor. While that editor is pending, later
            // fetches return null, as they do when edit returns null.
            if (editor != null && adCache.putIfAbsent(mediaHash, editor) == null) {
                return editor.getString(0);
            }
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 94), e);
        }
        return null;
    }

    @Override
    public String read(String mediaHash) {
        String result = null;
        try {
            if (cache == null) {
                return null;
            }
            HttpResponse.Snapshot sp = cache.get(toPath(mediaHash));
            if (sp != null) {
                // The snapshot is closed right after its value is read, and the store is flushed
                // only on a hit.
                result = sp.getString(0);
                sp.close();
                cache.flush();
            }
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 177), e);
        }
        return result;
    }

    /**
     * Every method maps keys through this, so one raw key always reaches the same entry.
     */
    public final String toPath(String mediaHash) {
        return AdRuntimeConfig.md5(mediaHash);
    }
}
