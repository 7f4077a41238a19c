/*
 * Builds a DragFrameLayout with one child tagged dragable_view at 300 by 400 and drags it sideways
 * with synthetic touch events. A 90 px move over 500 ms leaves the child at 0 with no callback. A
 * 60 px move in 10 ms throws it to 300 and calls the drag callback once.
 */
package com.brarofen.led.flash.light.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.led.flash.light.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragFrameLayoutTest {
    /**
     * Counts drag-callback calls; JUnit makes a new instance for each test, so it starts at 0.
     */
    private int released;

    @Test
    public void aShortSlowDragSpringsBackAndAFastFlickDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DragFrameLayout layout = new DragFrameLayout(activity);
        View child = new View(activity);
        child.setTag("dragable_view");
        layout.addView(child);
        activity.setContentView(layout, new ViewGroup.LayoutParams(300, 400));
        layout.setDragCallback(() -> released++);
        View window = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();

        drag(window, layout, 90, 500); // under a third of 300, slowly
        assertEquals(0, child.getLeft());
        assertEquals(0, released);
        drag(window, layout, 60, 10); // 6000 px/s
        assertEquals(300, child.getLeft());
        assertEquals(1, released);
    }

    private static void drag(View window, DragFrameLayout layout, int dx, long ms) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_MOVE, 10 + dx, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 10 + dx, 100, 0));
        // Runs 60 frames on the window so the child's movement after release ends before the
        // asserts read its position.
        AppHost.frames(window, 60);
    }
}
