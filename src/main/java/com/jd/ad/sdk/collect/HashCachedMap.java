/*
 * Keeps AdError's map behaviour but memoizes the hash in hashCache: hashCode computes it lazily
 * from the parent, and each overridden mutator (clear, put, putAll, removeAt, setValueAt) resets
 * it to zero before delegating.
 */
package com.jd.ad.sdk.collect;

import lib.collections.AdError;
import lib.collections.AdInfo2;

/**
 * 只缓存一个 hashCode， put clear 等操作会将缓存的 hashCode 置零
 */
public final class HashCachedMap<K, V> extends AdError<K, V> {

      public int hashCache;

      @Override
      public void clear() {
            hashCache = 0;
            super.clear();
      }

      @Override
      public int hashCode() {
            // Zero means "not computed", so a map whose real hash is 0 recomputes on every call,
            // still returning the right value.
            if (hashCache == 0) {
                  hashCache = super.hashCode();
            }
            return hashCache;
      }

      @Override
      public V put(K key, V value) {
            // The reset comes before the delegate call, so the next hashCode reflects this write.
            hashCache = 0;
            return super.put(key, value);
      }

      @Override
      public void putAll(AdInfo2<? extends K, ? extends V> array) {
            hashCache = 0;
            super.putAll(array);
      }

      @Override
      public V removeAt(int index) {
            hashCache = 0;
            return super.removeAt(index);
      }

      @Override
      public V setValueAt(int index, V value) {
            hashCache = 0;
            return super.setValueAt(index, value);
      }
}
