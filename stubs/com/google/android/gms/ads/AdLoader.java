// Stand-in for the Google Mobile Ads native ad loader: no network; a load answers on the main
// looper with a native content ad of empty text and a placeholder image.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

  private final NativeContentAd.OnContentAdLoadedListener contentAdListener;
  private final AdListener adListener;

  private AdLoader(Builder builder) {
    contentAdListener = builder.contentAdListener;
    adListener = builder.adListener;
  }

  public void loadAd(AdRequest request) {
    // Unlike the real loader, which fetches over the network and can report a failure, this always
    // delivers one ad.
    new Handler(Looper.getMainLooper()).post(() -> {
      contentAdListener.onContentAdLoaded(new NativeContentAd());
      adListener.onAdLoaded();
    });
  }

  public static class Builder {

    private NativeContentAd.OnContentAdLoadedListener contentAdListener;
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
    }

    public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
      contentAdListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
