/*
 * Describes the main torch screen. The view shows mode, blink interval, countdown time and torch
 * state, and opens other screens. The presenter toggles the torch, chooses its mode and asks for
 * those screens.
 */
package com.brarofen.led.flash.light.contract.flashlight;

import com.brarofen.led.flash.light.contract.base.BaseContract;

public interface FlashLightContract {
    interface FlashLightView extends BaseContract.BaseView {
        void showMode(Mode mode);
        void showInterval(Interval interval);
        /**
         * Fed from the countdown plugin's remaining-time data.
         */
        void showRemaining(long remaining);
        void setTorchState(boolean on);
        void showCompass();
        void showColorScreen();
        void showTorchStarted();
        void showTorchStopped();
        void showMorse();
    }

    interface Presenter extends BaseContract.Presenter<FlashLightView> {
        void toggle();

        void selectNormal();

        void selectSos();

        void selectInterval();

        void openCompass();
        void openColorScreen();
        void openMorse();
    }

    enum Mode {
        NORMAL,
        INTERVAL,
        SOS
    }

    enum Interval {
        ONE,
        TWO,
        THREE;

        /**
         * Cycles in declaration order and wraps around: THREE has ordinal 2, and (2+1)%3 is 0, so
         * it returns ONE.
         */
        public Interval next() {
            return values()[(ordinal() + 1) % values().length];
        }
    }
}
