/*
 * Unchecked exception that carries no message or cause; callers only construct it empty.
 */
package com.core.flashlight.exception;

public class FlashlightException extends RuntimeException {

  public FlashlightException() {
    super();
  }

}
