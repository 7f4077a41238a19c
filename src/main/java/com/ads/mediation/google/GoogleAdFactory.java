/*
 * Turns a JSON ad entry whose "type" is "google" into a Google banner or interstitial built with
 * the shared context from AdFactory. A different type, or a missing "type" or "id", gives null.
 */
package com.ads.mediation.google;

import com.ads.mediation.AdFactory;
import com.ads.mediation.interstitial.InterstitialAd;
import com.ad.parser.AdParser;
import com.ad.view.AdItem;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAdFactory implements AdParser {

  @Override
  public AdItem parseAd(JSONObject json) {
    try {
      String type = json.getString("type");
      if (!"google".equals(type)) return null;

      String key = json.getString("id");
      // A missing or non-numeric "valid" becomes 0, which the banner maps to its 120-second
      // default.
      int valid = json.optInt("valid");
      return new GoogleBannerAd(AdFactory.getContext(), key, valid);
    } catch (JSONException e) {
      return null;
    }
  }

  @Override
  public InterstitialAd parseFallbackAd(JSONObject json) {
    try {
      String type = json.getString("type");
      if (!"google".equals(type)) return null;

      String key = json.getString("id");
      return new GoogleInterstitialAd(AdFactory.getContext(), key);
    } catch (JSONException e) {
      return null;
    }
  }
}
