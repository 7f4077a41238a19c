// Stand-in for the self-ad SDK's banner listener; each call names the advertised package.
package com.simplead;

public interface BannerADListener {

  void onAdShown(String packageName);

  void onAdClicked(String packageName);

  void onAdClosed();
}
