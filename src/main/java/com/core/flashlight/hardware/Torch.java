/*
 * Switches a flash unit on or off; both implementations here signal failure with
 * FlashlightException or FlashlightStateException.
 */
package com.core.flashlight.hardware;

public interface Torch {

    void turnOn();

    void turnOff();
}
