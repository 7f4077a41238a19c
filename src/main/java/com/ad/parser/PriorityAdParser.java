/*
 * Builds ads from a JSON config whose "type" is "priority": each entry of its "ad" array goes
 * through AdFactory in array order. The results are wrapped in a PriorityAdGroup for views or in
 * an InterstitialAdChain for the fallback interstitial.
 */
package com.ad.parser;

import com.ads.mediation.AdFactory;
import com.ads.mediation.interstitial.InterstitialAd;
import com.ads.mediation.interstitial.InterstitialAdChain;
import com.ad.view.AdItem;
import com.ad.view.PriorityAdGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriorityAdParser implements AdParser {
    @Override
    public AdItem parseAd(JSONObject jsonObject) {
        try {
            // Any other type yields null, and so does a missing "type" or "ad" key through the
            // JSONException catch, so callers must handle null.
            if (!"priority".equals(jsonObject.getString("type"))) {
                return null;
            }
            JSONArray ads = jsonObject.getJSONArray("ad");
            List<AdItem> items = new ArrayList<>(ads.length());
            for (int i = 0; i < ads.length(); i++) {
                // Array order becomes priority order, because PriorityAdGroup prefers the lowest
                // loaded index and falls back to the last one.
                items.add(AdFactory.createAd(ads.getJSONObject(i)));
            }
            return new PriorityAdGroup(items);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public InterstitialAd parseFallbackAd(JSONObject jsonObject) {
        try {
            if (!"priority".equals(jsonObject.getString("type"))) {
                return null;
            }
            JSONArray ads = jsonObject.getJSONArray("ad");
            List<InterstitialAd> interstitials = new ArrayList<>(ads.length());
            for (int i = 0; i < ads.length(); i++) {
                interstitials.add(AdFactory.createInterstitialAd(ads.getJSONObject(i)));
            }
            return new InterstitialAdChain(interstitials);
        } catch (JSONException e) {
            return null;
        }
    }
}
