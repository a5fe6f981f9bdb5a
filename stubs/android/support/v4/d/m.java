package android.support.v4.d;

import android.util.ArrayMap;

/**
 * Stand-in for the support library's array map (android.support.v4.util.SimpleArrayMap, short
 * name m): the members the project calls, handed on to Android's own android.util.ArrayMap.
 */
public class m<K, V> {
    private final ArrayMap<K, V> map;

    public m() {
        map = new ArrayMap<K, V>();
    }

    public m(int capacity) {
        map = new ArrayMap<K, V>(capacity);
    }

    public int size() {
        return map.size();
    }

    /** The value at index. */
    public V c(int index) {
        return map.valueAt(index);
    }

    /** Removes the entry at index and returns its value. */
    public V d(int index) {
        return map.removeAt(index);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public V remove(Object key) {
        return map.remove(key);
    }
}
