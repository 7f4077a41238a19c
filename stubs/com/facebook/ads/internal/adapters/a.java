// Stand-in for a Facebook Audience Network ad adapter: what a request hands back once loaded.
package com.facebook.ads.internal.adapters;

public class a {

  private final com.facebook.ads.internal.k.a type;

  public a(com.facebook.ads.internal.k.a type) {
    this.type = type;
  }

  /** The placement type the ad was loaded for. */
  public com.facebook.ads.internal.k.a a() {
    return type;
  }
}
