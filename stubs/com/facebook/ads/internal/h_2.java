// Stand-in for the Facebook Audience Network internal size info handed to a request; the stand-in
// request needs none of it.
package com.facebook.ads.internal;

public class h_2 {
}
