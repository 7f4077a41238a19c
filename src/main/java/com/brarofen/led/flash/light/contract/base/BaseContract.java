/*
 * Defines the base roles: a view exposes a lifecycle, and a presenter observes that lifecycle once
 * attach binds it to one view.
 */
package com.brarofen.led.flash.light.contract.base;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

public interface BaseContract {

    interface BaseView extends LifecycleOwner {
    }

    interface Presenter<T extends BaseView> extends LifecycleObserver {
        void attach(T view);
    }
}
