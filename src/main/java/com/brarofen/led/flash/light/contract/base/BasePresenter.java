/*
 * Binds a presenter to one view and subscribes it to that view's lifecycle, so the annotated no-op
 * hooks fire as the view changes state and subclasses override only the ones they need. On destroy
 * it unsubscribes itself.
 */
package com.brarofen.led.flash.light.contract.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public class BasePresenter<T extends BaseContract.BaseView> implements LifecycleObserver, BaseContract.Presenter<T> {
    protected T view;

    @Override
    public void attach(T view) {
        // A presenter serves one view; a second attach throws, even with the same view.
        if (this.view != null) {
            throw new RuntimeException("already attach view");
        }

        this.view = view;
        // Observers added late are replayed the events up to the current state, so hooks can still
        // fire after attach.
        this.view.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        // Subclasses that override onDestroy must call super, or the presenter stays registered on
        // the lifecycle.
        this.view.getLifecycle().removeObserver(this);
    }
}
