// Stand-in for the Facebook Audience Network debug settings: the debug overlay is off.
package com.facebook.ads.internal;

import android.content.Context;

public class l_2 {

  public static boolean b(Context context) {
    return false;
  }
}
