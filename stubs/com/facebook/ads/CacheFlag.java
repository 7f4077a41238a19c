// Stand-in for the Facebook Audience Network requested ad content type.
package com.facebook.ads;

public enum CacheFlag {
  /**
   * Only NONE, while the library's CacheFlag also offers ALL.
   */
  NONE
}
