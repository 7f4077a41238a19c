// Stand-in for the Facebook Audience Network ad interface.
package com.facebook.ads;

/**
 * Declares only getPlacementId, while the library's Ad also declares loadAd and destroy.
 */
public interface Ad {
  String getPlacementId();
}
