/*
 * Turns an ad configuration JSON object into a view ad or a fallback interstitial.
 */
package com.ad.parser;

import com.ads.mediation.interstitial.InterstitialAd;
import com.ad.view.AdItem;

import org.json.JSONObject;

public interface AdParser {
    AdItem parseAd(JSONObject jsonObject);
    InterstitialAd parseFallbackAd(JSONObject jsonObject);
}
