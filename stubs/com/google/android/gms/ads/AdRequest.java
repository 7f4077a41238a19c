// Stand-in for the Google Mobile Ads request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

  private AdRequest() {
  }

  public static class Builder {

    /** Adds a test device; the stand-in sends nothing, so it changes nothing. */
    public Builder addTestDevice(String deviceId) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
