/*
 * Checks that PrefLiveData shares one instance per key and keeps its default. It also checks that
 * it follows preference edits while observed and rereads the key when observed again.
 */
package com.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.arch.lifecycle.Observer;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefLiveDataTest {
    @Test
    public void followsItsKeyAndRereadsItWhenObservedAgain() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("p", 0);
        PrefLiveData<Integer> data = PrefLiveData.obtain(prefs, "a", 7);
        // The same preferences and key give back the cached instance, and its first default of 7
        // stays; the 0 here is ignored.
        assertSame(data, PrefLiveData.obtain(prefs, "a", 0));
        Observer<Integer> observer = value -> { };
        data.observeForever(observer);
        assertEquals(7, (int) data.getValue());
        prefs.edit().putInt("a", 1).apply();
        assertEquals(1, (int) data.getValue());
        prefs.edit().putInt("b", 2).apply();
        assertEquals(1, (int) data.getValue());
        data.removeObserver(observer);
        // Written while unobserved; the value becomes 3 only once observation resumes.
        prefs.edit().putInt("a", 3).apply();
        data.observeForever(observer);
        assertEquals(3, (int) data.getValue());
        prefs.edit().remove("a").apply();
        // A removed key falls back to the default given at the first obtain.
        assertEquals(7, (int) data.getValue());
    }
}
