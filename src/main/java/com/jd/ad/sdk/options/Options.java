/*
 * Stores option values keyed by Option in a hash-caching map. It offers typed get and set with
 * defaults, merging, and equality and hashing by contents. It also writes every entry into a
 * MessageDigest to build a disk cache key.
 */
package com.jd.ad.sdk.options;

import com.jd.ad.sdk.collect.HashCachedMap;

import java.security.MessageDigest;

import lib.collections.AdError;

public final class Options implements Key {

      public final AdError<Option<?>, Object> values = new HashCachedMap<>();

      @Override
      public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Walks entries by index in the map's order, letting each key write its own value into
            // the digest.
            for (int i = 0; i < values.size(); i++) {
                  updateDigest(values.keyAt(i), values.valueAt(i), messageDigest);
            }
      }

      /**
       * Being generic captures T, so the unchecked cast ties the value to its key's type before
       * Option.update uses it.
       */
      public static <T> void updateDigest(Option<T> key, Object value, MessageDigest messageDigest) {
            key.update((T) value, messageDigest);
      }

      @Override
      public boolean equals(Object o) {
            if (o instanceof Options) {
                  Options other = (Options) o;
                  return values.equals(other.values);
            }
            return false;
      }

      @Override
      public int hashCode() {
            return values.hashCode();
      }

      public void merge(Options other) {
            // Entries from other replace same-key entries here; putAll also clears the cached
            // hash.
            values.putAll(other.values);
      }

      public <T> Options set(Option<T> key, T value) {
            values.put(key, value);
            return this;
      }

      public <T> T get(Option<T> key) {
            // The containsKey check means an explicitly stored null is returned instead of the
            // key's default.
            return values.containsKey(key) ? (T) values.get(key) : key.getDefaultValue();
      }

      @Override
      public String toString() {
            return "Options{"
                   + "values=" + values
                   + '}';
      }
}
