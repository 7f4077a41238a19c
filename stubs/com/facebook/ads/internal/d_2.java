// Stand-in for the Facebook Audience Network internal error; the stand-in request never fails.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;

public interface d_2 {
  AdError b();
}
