/*
 * Builds the ad configuration JSON that App passes to AdContext. It has a "view" entry and an
 * "interstitial" entry; each is of type "priority" and holds a one-element list with a "google"
 * unit id, and the view element also carries a "valid" value.
 */
package com.brarofen.led.flash.light.ad;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    public static String buildAdConfigJson() {
        try {
            JSONArray viewArray = new JSONArray(Arrays.asList(
                    new JSONObject().put("type", "google")
                            .put("id", "YOUR_ADMOB_VIEW_UNIT_ID")
                            .put("valid", 120)
            ));
            JSONObject viewAd = new JSONObject()
                    .put("type", "priority")
                    .put("ad", viewArray);

            JSONArray interstitialArray = new JSONArray(Arrays.asList(
                    new JSONObject().put("type", "google")
                            .put("id", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID")
            ));
            JSONObject interstitialAd = new JSONObject()
                    .put("type", "priority")
                    .put("ad", interstitialArray);

            // The "interstitial" key is the same name that InterstitialAdController passes to
            // AdFactory.createInterstitial.
            JSONObject adConfig = new JSONObject().put("view", viewAd).put("interstitial", interstitialAd);

            return new JSONObject().put("ad", adConfig).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when one of the puts throws, so no partly built object is ever returned.
        return "{\"ad\":{}}"; // 即使没有内容也要返回标准字符串
    }
}
