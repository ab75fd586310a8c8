package lib.collections;

/** The array map that options and cached-hash maps build on. */
public class AdError<K, V> extends AdInfo2<K, V> {
}
