// Stand-in for the Facebook Audience Network internal request listener.
package com.facebook.ads.internal;

import android.view.View;

import com.facebook.ads.internal.adapters.a;

public abstract class c_2 {

  /** The ad was clicked. */
  public void a() {
  }

  /** A banner view to present. */
  public void a(View view) {
  }

  /** The ad loaded. */
  public void a(a adapter) {
  }

  public void a(d_2 error) {
  }

  /** The ad's impression was logged. */
  public void b() {
  }

  /** The interstitial was displayed. */
  public void c() {
  }

  /** The interstitial was closed. */
  public void d() {
  }
}
