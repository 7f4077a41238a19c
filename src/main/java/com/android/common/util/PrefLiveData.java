/*
 * Exposes one SharedPreferences key as LiveData, shared per file-and-key pair through obtain. The
 * constructor loads the current value, and onActive re-reads it while observers are present. A
 * change listener calls setValue whenever that key changes. A missing key yields the default
 * value.
 */
package com.android.common.util;

import android.arch.lifecycle.LiveData;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefLiveData<T> extends LiveData<T> {
    private static final Map<SharedPreferences, Map<String, PrefLiveData>> instances = new HashMap<>();

    private final SharedPreferences prefs;
    private final String key;
    private final T defaultValue;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener =
        (sharedPreferences, key) -> onKeyChanged(key);

    /**
     * Returns the cached instance for this prefs and key when one exists, so the defaultValue
     * passed by the first caller stays in force for all later callers.
     */
    public static <T> PrefLiveData<T> obtain(
        SharedPreferences prefs, String key, T defaultValue
    ) {
        synchronized (instances) {
            Map<String, PrefLiveData> liveDataByKey = instances.get(prefs);
            if (liveDataByKey == null) {
                instances.put(prefs, liveDataByKey = new HashMap<>());
            }

            PrefLiveData liveData = liveDataByKey.get(key);
            if (liveData == null) {
                liveDataByKey.put(key,liveData = new PrefLiveData<T>(prefs, key, defaultValue));
            }
            return liveData;
        }
    }

    PrefLiveData(SharedPreferences prefs, String key, T defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
        loadValue();
    }

    @Override
    protected void onActive() {
        onKeyChanged(key);
        // Re-reading before registering picks up changes made while there were no active
        // observers.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private void loadValue() {
        @SuppressWarnings("unchecked") T value = (T)prefs.getAll().get(key);
        // Uses postValue, so construction, and therefore obtain, may run off the main thread.
        postValue(value == null ? defaultValue : value);
    }

    private void onKeyChanged(String key) {
        // The listener fires for every key in the file, so changes to other keys are ignored here.
        if (!key.equals(this.key)) return;
        @SuppressWarnings("unchecked") T value = (T)prefs.getAll().get(key);
        setValue(value == null ? defaultValue : value);
    }
}
