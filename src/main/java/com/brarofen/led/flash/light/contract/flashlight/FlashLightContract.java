package com.brarofen.led.flash.light.contract.flashlight;

import com.brarofen.led.flash.light.contract.base.BaseContract;

public interface FlashLightContract {
    interface FlashLightView extends BaseContract.BaseView {
        void showMode(Mode mode);
        void showInterval(Interval interval);
        /**
         * Fed from the torch plugin's remaining-time data.
         */
        void showElapsed(long j);
        void setTorchState(boolean z);
        void showIntervalDialog();
        void showSosDialog();
        void showTorchStarted();
        void showTorchStopped();
        void showSettings();
    }

    interface Presenter extends BaseContract.Presenter<FlashLightView> {
        void toggle();

        void selectNormal();

        void selectSos();

        void selectInterval();

        void openIntervalDialog();
        void openSosDialog();
        void openSettings();
    }

    /**
     * Selects the torch pattern; INTERVAL also depends on the chosen Interval.
     */
    enum Mode {
        NORMAL,
        INTERVAL,
        SOS
    }

    enum Interval {
        ONE,
        TWO,
        THREE;

        public Interval next() {
            // Wraps around: ONE, TWO, THREE, then back to ONE.
            return values()[(ordinal() + 1) % values().length];
        }
    }
}
