/*
 * Three ordered level constants, nested so callers write Levels.Level.
 */
package com.core.flashlight.plugin.level;

public interface Levels {
  enum Level { LEVEL_ONE, LEVEL_TWO, LEVEL_THREE }
}
