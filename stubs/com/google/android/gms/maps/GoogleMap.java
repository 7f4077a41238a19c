// Stand-in for the Google Maps map: draws nothing, keeps where its camera was moved.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMap {

  private CameraPosition cameraPosition;

  GoogleMap() {
  }

  public void moveCamera(CameraUpdate update) {
    cameraPosition = update.position;
  }

  /** Where the camera was last moved, or null. */
  public CameraPosition getCameraPosition() {
    // Null before any move, unlike the real map.
    return cameraPosition;
  }
}
