/*
 * Keeps a persisted list of HttpResponse records as JSON in a lazily created PrefsStore, along
 * with a stored count and a stored long value. saveList merges incoming records into the stored
 * list, optionally replacing entries with matching ids, sorts them by ascending timestamp, and
 * writes back both the JSON and the list size. removeItem deletes one record by id and rewrites
 * both values. getFirst and loadList read the list back, and flush pushes pending store writes.
 */
package adsdk.core.internal.base.common.install;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adsdk.core.internal.base.common.util.Logger2;
import adsdk.core.internal.base.common.util.PrefsStore;

public class AdError {
    /**
     * Created on the first getStore call and reused by every method after that.
     */
    public static PrefsStore prefsStore;

    public static int getCount() {
        int count = getStore().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 184), 0);
        return count;
    }

    /**
     * Because saveList sorts by ascending timestamp, the first non-null entry is the oldest saved
     * one. Returns null when nothing is stored, when the JSON cannot be parsed, or when every
     * entry is null.
     */
    public static HttpResponse getFirst() {
        List<HttpResponse> list = loadList();
        if (list == null || list.isEmpty()) return null;
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            HttpResponse item = list.get(i);
            if (item != null) {
                index = i;
                break;
            }
        }
        if (index == -1) return null;
        return list.get(index);
    }

    public static void setLong(long ts) {
        getStore().putLong(Base64DecryptUtils.decrypt(new byte[]{}, 176), ts);
    }

    public static void removeItem(HttpResponse item) {
        // The stored count is checked first, so an empty store skips JSON parsing.
        if (isEmpty()) {
            return;
        }
        List<HttpResponse> list = loadList();
        // The count says there are entries but the list is missing or unparsable, so a stored
        // count is reset to zero.
        if (list == null || list.isEmpty()) {
            getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 23), 0);
            return;
        }
        // Matching is by id, so an entry with the same id is removed even if it is a different
        // object; only the first match goes.
        int index = indexOf(list, item);
        if (index == -1) return;
        list.remove(index);

        String json = GsonHolder.b().toJson(list);
        getStore().putString(Base64DecryptUtils.decrypt(new byte[]{}, 234), json);
        int count = list.size();
        getStore().putInt(HexDecryptUtils.decrypt(new byte[]{}, 156), count);
    }

    public static boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Null entries are skipped, and item must be non-null because its id is read on every pass.
     * Returns the first index whose id equals item's id, or -1.
     */
    public static int indexOf(List<HttpResponse> list, HttpResponse item) {
        for (int i = 0; i < list.size(); i++) {
            HttpResponse e = list.get(i);
            if (e == null) {
                continue;
            }
            if (e.getId() == item.getId()) {
                return i;
            }
        }
        return -1;
    }

    public static long getLong() {
        long expireTime = getStore().getLong(HexDecryptUtils.decrypt(new byte[]{}, 110), 0L);
        return expireTime;
    }

    public static void flush() {
        getStore().flush();
    }

    /**
     * Returns null both when nothing is stored and when parsing fails, and callers treat both
     * cases as empty.
     */
    public static List<HttpResponse> loadList() {
        String json = getStore().getString(Base64DecryptUtils.decrypt(new byte[]{}, 99), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<HttpResponse> list = null;
        try {
            list = GsonHolder.b().fromJson(json, new TypeToken<List<HttpResponse>>() {
            }.getType());
        } catch (Exception e) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 67), e.getMessage());
        }
        return list;
    }

    public static void saveList(List<HttpResponse> list, boolean deduplicate) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // With deduplicate set, stored entries that share an id with any incoming entry are
        // dropped before the append, so the incoming versions replace them. For example, stored
        // ids [1,2] and incoming ids [2,3] give [1,2,3], where 2 is the new record.
        List<HttpResponse> merged = loadList();
        if (merged != null) {
            if (deduplicate) {
                List<HttpResponse> dupes = new ArrayList<>();
                for (HttpResponse httpResponse : list) {
                    int index = indexOf(merged, httpResponse);
                    if (index == -1) continue;
                    dupes.add(merged.get(index));
                }
                merged.removeAll(dupes);
            }
            merged.addAll(list);
        } else {
            // When nothing is stored yet, the caller's own list is sorted and saved, so its order
            // changes.
            merged = list;
        }

        // Sorts by ascending timestamp. Because Collections.sort is stable, entries with equal
        // timestamps keep their merged order.
        Collections.sort(merged, new Comparator<HttpResponse>() {
            @Override
            public int compare(HttpResponse o1, HttpResponse o2) {
                if (o1.getTimestamp() == o2.getTimestamp()) return 0;
                if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                }
                return 1;
            }
        });
        String json = GsonHolder.b().toJson(merged);
        getStore().putString(Base64DecryptUtils.decrypt(new byte[]{}, 152), json);
        int count = merged.size();
        // The size is stored next to the JSON so isEmpty can answer without parsing.
        getStore().putInt(HexDecryptUtils.decrypt(new byte[]{}, 23), count);
    }

    public static PrefsStore getStore() {
        if (prefsStore == null) {
            prefsStore = new PrefsStore(Base64DecryptUtils.decrypt(new byte[]{}, 141));
        }
        return prefsStore;
    }
}
