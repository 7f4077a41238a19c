// Stand-in for the Google Mobile Ads request (c) and its builder (c.a).
package com.google.android.gms.ads;

public class c {

  private c() {
  }

  public static class a {

    /** Adds a test device; the stand-in sends nothing, so it changes nothing. */
    public a b(String deviceId) {
      return this;
    }

    public c a() {
      return new c();
    }
  }
}
