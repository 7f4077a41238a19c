// Stand-in for a Facebook Audience Network internal request kind.
package com.facebook.ads.internal;

public enum f_2 {
  ADS
}
