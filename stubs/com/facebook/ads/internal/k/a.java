// Stand-in for the Facebook Audience Network placement type.
package com.facebook.ads.internal.k;

public enum a {
  BANNER, INTERSTITIAL
}
