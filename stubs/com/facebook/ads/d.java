// Stand-in for the Facebook Audience Network banner listener.
package com.facebook.ads;

public interface d {

  /** The ad loaded. */
  void a(a_2 ad);

  void a(a_2 ad, c error);

  /** The ad was shown. */
  void b(a_2 ad);

  /** The ad's impression was logged. */
  void c(a_2 ad);
}
