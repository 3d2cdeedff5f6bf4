/*
 * Two-level cache: the most recently used values are held strongly up to maxSize, and every value
 * put is also kept through a weak reference. A value evicted from the strong part can still be
 * returned while something else references it. Cleared references are drained at the start of each
 * get and put.
 */
package promote.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LruWeakCache<K, V> {

	public static class WeakEntry<K, V> extends WeakReference<V> {
		public K key;

		public WeakEntry(K key, V referent, ReferenceQueue<? super V> q) {
			super(referent, q);
			this.key = key;
		}
	}

	public final HashMap<K, WeakEntry<K, V>> weakRefs = new HashMap<>();
	public final HashMap<K, V> strongCache;
	public ReferenceQueue<V> refQueue = new ReferenceQueue<>();

	public LruWeakCache(final int maxSize) {
		// Access order true makes get move an entry to the end, so with maxSize 10 the eleventh
		// distinct key evicts the least recently used one.
		strongCache = new LinkedHashMap<K, V>(maxSize, 0.75F, true) {

			@Override
			public boolean removeEldestEntry(Map.Entry<K, V> entry) {
				return size() > maxSize;
			}
		};
	}

	public synchronized V get(K key) {
		expungeStaleEntries();
		V value = strongCache.get(key);
		if (value != null) {
			return value;
		}
		WeakReference<V> ref = weakRefs.get(key);
		return ref == null ? null : ref.get();
	}

	public synchronized V put(K key, V value) {
		expungeStaleEntries();
		strongCache.put(key, value);
		WeakReference<V> putResult = weakRefs.put(key, new WeakEntry<>(key, value, refQueue));
		return putResult == null ? null : putResult.get();
	}

	public final void expungeStaleEntries() {
		WeakEntry entry;
		while ((entry = (WeakEntry) refQueue.poll()) != null) {
			// A key put again maps to a newer entry, which stays.
			if (weakRefs.get(entry.key) == entry) {
				weakRefs.remove(entry.key);
			}
		}
	}
}
