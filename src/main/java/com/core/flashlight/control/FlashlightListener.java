/*
 * Base class for plugins the controller drives. accepts decides for each pattern whether a plugin
 * receives onStep, onEnd and onError, and it returns false by default, so a plugin gets no
 * playback callbacks unless it overrides accepts. The callbacks themselves do nothing by default.
 */
package com.core.flashlight.control;

public abstract class FlashlightListener {

    private FlashlightController controller;

    protected void onAttached() {

    }

    protected void onStep(int index) {

    }

    protected void onError(Throwable throwable) {

    }

    protected void onEnd() {

    }

    protected boolean accepts(Pattern pattern) {
        return false;
    }

    final void attach(FlashlightController controller) {
        // A second attach throws, even with the same controller.
        if (this.controller != null) {
            throw new IllegalStateException("already attach flashlight controller");
        }
        this.controller = controller;
        onAttached();
    }

    /**
     * This throws if called before attach, for example from a subclass constructor.
     */
    protected final FlashlightController getController() {
        if (controller == null) {
            throw new NullPointerException("must attach flashlight controller firstly");
        }
        return controller;
    }
}
