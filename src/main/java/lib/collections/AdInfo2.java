/*
 * A map kept as two parallel ArrayLists, keys and values, where index i of each forms one entry.
 * Every lookup is a linear scan with Objects.equals, so null keys and values work and each
 * operation by key is O(n). put replaces the value in place for an existing key and otherwise
 * appends, so insertion order is kept and keyAt and valueAt expose it. equals and hashCode follow
 * java.util.Map's rules: order-independent comparison and a sum of key^value hashes.
 */
package lib.collections;

import java.util.ArrayList;
import java.util.Objects;

/** A small array-backed map: entries kept in insertion order, reached by key or by index. */
public class AdInfo2<K, V> {
    /**
     * keys and values must always have the same length; every mutator changes both lists, or only
     * values.
     */
    final ArrayList<K> keys = new ArrayList<>();
    final ArrayList<V> values = new ArrayList<>();

    public int size() {
        return keys.size();
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < keys.size(); i++) {
            if (Objects.equals(keys.get(i), key)) {
                return i;
            }
        }
        // Returns -1 when no key matches, which get, containsKey and put all test for.
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? values.get(index) : null;
    }

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            // For an existing key, the value is replaced at its old index, order is unchanged and
            // the old value is returned.
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public void putAll(AdInfo2<? extends K, ? extends V> array) {
        for (int i = 0; i < array.size(); i++) {
            put(array.keyAt(i), array.valueAt(i));
        }
    }

    public V setValueAt(int index, V value) {
        return values.set(index, value);
    }

    /**
     * Later entries shift down by one, which is why callers removing while iterating walk
     * backwards.
     */
    public V removeAt(int index) {
        keys.remove(index);
        return values.remove(index);
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdInfo2)) {
            return false;
        }
        AdInfo2<?, ?> other = (AdInfo2<?, ?>) o;
        if (size() != other.size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            int index = other.indexOfKey(keyAt(i));
            // Equal sizes plus every key here found there with an equal value means the same
            // mappings in any order: {a=1, b=2} equals {b=2, a=1}.
            if (index < 0 || !Objects.equals(valueAt(i), other.valueAt(index))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size(); i++) {
            // An order-independent sum that matches equals: the same mappings in any order give
            // the same hash, as in java.util.Map.
            hash += Objects.hashCode(keyAt(i)) ^ Objects.hashCode(valueAt(i));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // Keys and values are appended through String.valueOf, so null prints as null: {a=1,
            // b=null}.
            builder.append(keyAt(i)).append('=').append(valueAt(i));
        }
        return builder.append('}').toString();
    }
}
