/*
 * Holds a small static cache of BaseAdInfo keyed by long ids, kept in insertion order in a list.
 * put replaces any entry with the same id by moving it to the end, then trims the oldest half once
 * the list reaches 20; find and indexOf do a linear search. The list is shared static state with
 * no locking.
 */
package adsdk.client.core.common.internal.helper;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public class EventMessage {

    public static List<CacheEntry> entries = new ArrayList<>();

    public static BaseAdInfo find(long id) {
        int index = indexOf(id);
        if (index < 0) {
            return null;
        }
        return entries.get(index).getInfo();
    }

    /**
     * Returns the index of the first entry with the id, or -1; null slots are skipped.
     */
    public static int indexOf(long id) {
        int i = -1;
        for (int j = 0; j < entries.size(); j++) {
            if (entries.get(j) != null) {
                if (entries.get(j).id == id) {
                    i = j;
                    break;
                }
            }
        }
        return i;
    }

    public static void put(long id, BaseAdInfo baseAdInfo) {
        int index = indexOf(id);
        if (index >= 0) {
            entries.remove(index);
        }
        entries.add(new CacheEntry(id, baseAdInfo));

        // once 20 entries are reached, the oldest 10 are dropped
        if (entries.size() >= 20) {
            // Adding the 20th entry keeps indices 10 to 19, leaving the 10 newest, so the size is
            // at most 19 after put. The field gets a new list, detaching any reference taken
            // earlier.
            entries = new ArrayList<>(entries.subList(10, entries.size()));
        }
    }

    public static class CacheEntry {
        public long id;
        public BaseAdInfo info;

        public CacheEntry(long id, BaseAdInfo info) {
            this.id = id;
            this.info = info;
        }

        public BaseAdInfo getInfo() {
            return info;
        }
    }


}
