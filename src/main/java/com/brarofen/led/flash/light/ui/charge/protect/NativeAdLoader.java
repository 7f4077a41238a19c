package com.brarofen.led.flash.light.ui.charge.protect;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.analytics.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Starts loading one native content ad into the given view as soon as it is constructed. A failed
 * load immediately starts a new request, until destroy is called.
 */
public class NativeAdLoader {
	private final Context appContext;
	private final NativeContentAd.OnContentAdLoadedListener nativeAdLoadedListener;
	private NativeContentAd nativeAd = null;
	private boolean destroyed = false;
	private final AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			Logger.info("native ad closed");
		}

		@Override
		public void onAdLeftApplication() {
			Logger.info("native ad left application");
		}

		@Override
		public void onAdOpened() {
			Logger.info("native ad opened");
		}

		@Override
		public void onAdLoaded() {
			Logger.info("native ad loaded");
		}

		@Override
		public void onAdClicked() {
			Logger.info("native ad clicked");
		}

		@Override
		public void onAdImpression() {
			Logger.info("native ad impression");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			Logger.infoFormat("native ad failed to load, code: %d", errorCode);
			if (!destroyed) {
				loadAd();
			}
		}
	};

	public NativeAdLoader(Context context, NativeContentAdView adView) {
		// Keeps the application context rather than the activity for building loaders.
		appContext = context.getApplicationContext();
		nativeAdLoadedListener = ad -> {
			// An ad that arrives after destroy is not bound to the closed screen's view.
			if (destroyed) {
				ad.destroy();
				return;
			}
			nativeAd = ad;

			ImageView ivAdLogo = adView.findViewById(R.id.iv_native_ad);
			TextView tvAdHeadline = adView.findViewById(R.id.tv_native_ad_headline);
			TextView tvAdBody = adView.findViewById(R.id.tv_native_ad_body);

			ivAdLogo.setImageDrawable(ad.getImages().get(0).getDrawable());
			adView.setImageView(ivAdLogo);

			tvAdHeadline.setText(ad.getHeadline());
			adView.setHeadlineView(tvAdHeadline);

			tvAdBody.setText(ad.getBody());
			adView.setBodyView(tvAdBody);

			// Called after the image, headline and body views are registered, so the ad is
			// attached with its asset views already known.
			adView.setNativeAd(ad);
		};
		loadAd();
	}

	private void loadAd() {
		// Builds a fresh AdLoader for every attempt, including each retry from onAdFailedToLoad.
		AdLoader adLoader = buildAdLoader();
		AdRequest adRequest = new AdRequest.Builder().build();
		adLoader.loadAd(adRequest);
	}

	private AdLoader buildAdLoader() {
		return new AdLoader.Builder(appContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
				.forContentAd(nativeAdLoadedListener)
				.withAdListener(adListener)
				.withNativeAdOptions(new NativeAdOptions.Builder()
						.build())
				.build();
	}

	/**
	 * Can be called before any ad has loaded or more than once; a load still pending then ends
	 * with no retry and its ad is dropped. Later calls free nothing more.
	 */
	public void destroy() {
		destroyed = true;
		if (nativeAd == null) {
			return;
		}
		nativeAd.destroy();
		nativeAd = null;
	}
}
