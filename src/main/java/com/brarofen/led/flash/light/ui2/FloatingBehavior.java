package com.brarofen.led.flash.light.ui2;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.List;

/**
 * CoordinatorLayout behaviour that lifts its child above a snackbar.
 */
public class FloatingBehavior extends CoordinatorLayout.Behavior<View> {

    public FloatingBehavior() {
    }

    public FloatingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The child depends on a snackbar, so it is moved whenever one shows up.
    @Override public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            return true;
        }
        return false;
    }

    // Follows the snackbar each time it changes.
    @Override public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        alignWithSnackbar(child, dependency);
        return true;
    }

    /**
     * On layout, the child is laid out and aligned to the first snackbar among its dependencies.
     * False is returned when none is found, and the parent lays the child out.
     */
    @Override public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        Log.d("FlashLight", "onLayoutChild");
        List<View> dependencies = parent.getDependencies(child);
        for (View view : dependencies) {
            if (view instanceof Snackbar.SnackbarLayout) {
                parent.onLayoutChild(child, layoutDirection);
                alignWithSnackbar(child, view);
                return true;
            }
        }
        return false;
    }

    private void alignWithSnackbar(View child, View snackbar) {
        snackbar.getTop();
        // Lifts the child by the snackbar's visible height. Height 144 with no translation gives
        // -144; while the snackbar slides in from translation 144, the result is 0. min never
        // moves the child down, and a snackbar that isn't VISIBLE resets it to 0.
        float translationY = Math.min(0, snackbar.getTranslationY() - snackbar.getHeight());
        child.setTranslationY(snackbar.getVisibility() == View.VISIBLE ? translationY : 0);
    }
}
