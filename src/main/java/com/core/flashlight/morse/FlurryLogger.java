/*
 * Forwards events to FlurryAgent, sending the tag alone or with a map built from a flat list of
 * alternating keys and values.
 */
package com.core.flashlight.morse;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class FlurryLogger {

    static void logEvent(String tag, String... params) {
        if (params == null || params.length == 0) {
            FlurryAgent.logEvent(tag);
        } else {
            FlurryAgent.logEvent(tag, toParamMap(params));
        }
    }

    static Map<String, String> toParamMap(String... params) {
        if (params == null || params.length == 0) {
            return Collections.emptyMap();
        } else {
            Map<String, String> map = new HashMap<>();
            int size = params.length;
            // Reads pairs as key at even index and value at the next odd index. With an odd count
            // the last element has no partner and is dropped: three params give one entry. A
            // repeated key keeps its last value.
            for (int i = 0; i < size / 2; i++) {
                String key = params[i * 2];
                String value = params[i * 2 + 1];
                map.put(key, value);
            }
            return map;
        }
    }
}
