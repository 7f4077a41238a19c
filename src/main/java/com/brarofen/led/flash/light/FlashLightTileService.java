/*
 * Adds nothing; all its behaviour is inherited from AbstractFlashLightTileService.
 */
package com.brarofen.led.flash.light;

import com.core.flashlight.tile.AbstractFlashLightTileService;

public class FlashLightTileService extends AbstractFlashLightTileService {
}
