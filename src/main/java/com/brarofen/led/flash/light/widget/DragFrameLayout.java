/*
 * Frame layout that lets one tagged child be dragged to the right only, then either snaps it back
 * or slides it off the right edge. ViewDragHelper receives the touch events and moves the child,
 * and computeScroll drives the settle animation. Once a dismissing settle finishes, the
 * DragCallback's onDragReleased is called one time.
 */
package com.brarofen.led.flash.light.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DragFrameLayout extends FrameLayout {
    private ViewDragHelper dragHelper;
    private DragCallback dragCallback;
    private boolean dismissPending = false;

    public DragFrameLayout(Context context) {
        super(context);
        setupDragHelper();
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDragHelper();
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDragHelper();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupDragHelper();
    }

    private void setupDragHelper() {
        dragHelper = ViewDragHelper.create(this, dragHelperCallback);
        applyWindowInsets();
    }

    /**
     * From Lollipop on, a layout with fitsSystemWindows is drawn under the system bars and turns
     * the window insets into its own margins. It consumes the insets, so children get no further
     * inset padding. The cast requires the parent to supply FrameLayout layout params.
     */
    private void applyWindowInsets() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (ViewCompat.getFitsSystemWindows(this)) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
                LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
                layoutParams.leftMargin = insets.getSystemWindowInsetLeft();
                layoutParams.rightMargin = insets.getSystemWindowInsetRight();
                layoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
                layoutParams.topMargin = insets.getSystemWindowInsetTop();
                v.setLayoutParams(layoutParams);
                return insets.consumeSystemWindowInsets();
            });
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(this, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps this layout as the target of the rest of the gesture, so the helper
        // sees every move and up event.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the child one step and reports whether more steps remain. The
        // dismiss flag is read only after settling stops, so the callback fires once the child is
        // fully off screen.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else if (dismissPending) {
            dismissPending = false;
            if (dragCallback != null) {
                dragCallback.onDragReleased();
            }
        }
    }

    private final ViewDragHelper.Callback dragHelperCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a child tagged dragable_view can be captured, and other children are not
            // dragged.
            return "dragable_view".equals(child.getTag());
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // A negative left is clamped to 0, so the child moves rightward only. The vertical
            // clamp keeps its default, which holds the top at 0.
            return Math.max(0, left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int offset = Math.abs(releasedChild.getLeft());

            // With a 900 px wide layout, a release past 300 px, or one faster than 3000 px/s to
            // the right, slides the child to left 900 and marks a pending dismiss. Any other
            // release settles it back to 0.
            if (xvel > 3000 || offset > getWidth() / 3) {
                dragHelper.settleCapturedViewAt(getWidth(), 0);
                dismissPending = true;
            } else {
                dragHelper.settleCapturedViewAt(0, 0);
            }
            // Invalidating starts the computeScroll loop that carries out the settle.
            invalidate();
        }
    };

    /**
     * 滑动回调
     */
    public interface DragCallback {
        /**
         * 滑动完成回调
         */
        void onDragReleased();
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }
}
