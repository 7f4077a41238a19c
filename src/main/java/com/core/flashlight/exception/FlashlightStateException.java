/*
 * Unchecked exception with no message or cause; it extends RuntimeException directly, not
 * FlashlightException.
 */
package com.core.flashlight.exception;

public class FlashlightStateException extends RuntimeException {

  public FlashlightStateException() {
    super();
  }
}
