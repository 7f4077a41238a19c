// Stand-in for the Facebook Audience Network banner view: a blank placeholder.
package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.View;

public class b_2 extends View {

  public b_2(Context context) {
    super(context);
  }

  /** The stand-in checks no viewability. */
  public Object getViewabilityChecker() {
    return null;
  }
}
