/*
 * Defines how a flash pattern is started, stopped and observed as on or off. The Builder collects
 * FlashlightListener plugins and a Torch, then hands them to FlashlightControllerImpl, which
 * attaches each plugin at construction.
 */
package com.core.flashlight.control;

import com.core.flashlight.hardware.Torch;

import java.util.ArrayList;
import java.util.List;

public interface FlashlightController {

    void start(Pattern pattern);

    void stop();

    boolean isOn();

    void addListener(StateListener listener);

    void removeListener(StateListener listener);

    interface StateListener {
        void onStateChanged(boolean on);
    }

    class Builder {
        private final List<FlashlightListener> plugins;
        private final Torch torch;

        public Builder(Torch torch) {
            plugins = new ArrayList<>(4);
            this.torch = torch;
        }

        /**
         * A plugin attaches to a single controller. Building twice with the same plugin, or adding
         * it to two builders and building both, makes attach throw IllegalStateException.
         */
        public Builder addPattern(FlashlightListener plugin) {
            plugins.add(plugin);
            return this;
        }

        public FlashlightController build() {
            return new FlashlightControllerImpl(torch, plugins);
        }
    }
}
