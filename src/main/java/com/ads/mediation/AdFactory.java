/*
 * Looks up a key in the "ad" config served by AdContext's config center and hands that entry to
 * AdContext's parsers in list order. It returns the first ad any of them builds, or null when none
 * does. Banners come from parseAd and interstitials from parseFallbackAd, so the same entry can
 * yield either kind.
 */
package com.ads.mediation;

import android.content.Context;

import com.ad.parser.AdParser;
import com.ad.view.AdItem;
import com.ads.mediation.interstitial.InterstitialAd;
import com.config.center.ConfigCenter;

import org.json.JSONObject;

/**
 * Builds ads from the "ad" config: each key names an entry, and the first registered parser that
 * understands an entry builds its ad.
 */
public abstract class AdFactory {

  /**
   * Device IDs added to every network ad request as test devices.
   */
  public static final String[] testDevices = {};

  public static Context getContext() {
    return AdContext.getInstance().getContext();
  }

  public static AdItem create(String key) {
    return createAd(getEntry(key));
  }

  public static InterstitialAd createInterstitial(String key) {
    return createInterstitialAd(getEntry(key));
  }

  public static AdItem createAd(JSONObject json) {
    // Parser order settles overlaps: an entry that two parsers accept is always built by the
    // earlier one, and an empty parser list gives null.
    for (AdParser parser : AdContext.getInstance().getParsers()) {
      AdItem ad = parser.parseAd(json);
      if (ad != null) return ad;
    }
    return null;
  }

  public static InterstitialAd createInterstitialAd(JSONObject json) {
    for (AdParser parser : AdContext.getInstance().getParsers()) {
      InterstitialAd ad = parser.parseFallbackAd(json);
      if (ad != null) return ad;
    }
    return null;
  }

  /**
   * The entry for key in the current "ad" config, or in the default one when the current config
   * has no "ad" object.
   */
  private static JSONObject getEntry(String key) {
    ConfigCenter configCenter = AdContext.getInstance().getConfigCenter();
    // A current config that has any "ad" object is used even if it lacks the key, and then
    // optJSONObject gives null rather than falling back to the default.
    JSONObject ads = configCenter.getConfig("ad");
    if (ads == null) {
      ads = configCenter.getDefaultConfig("ad");
    }
    return ads.optJSONObject(key);
  }
}
