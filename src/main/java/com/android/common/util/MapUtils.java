/*
 * Builds a HashMap from key/value pairs created with entry, for inline map literals.
 */
package com.android.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public abstract class MapUtils {
    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Entry<K, V>... entries) {
        Map<K, V> result = new HashMap<>();
        // Entries are put in argument order, so a repeated key keeps its last value.
        for (Entry<K, V> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public static <K, V> Entry<K, V> entry(final K key, final V value) {
        // The entry is read-only: key and value are captured at creation, and setValue always
        // throws.
        return new Entry<K, V>() {
            @Override
            public K getKey() {
                return key;
            }

            @Override
            public V getValue() {
                return value;
            }

            @Override
            public V setValue(V v) {
                throw new UnsupportedOperationException("not support");
            }
        };
    }
}
