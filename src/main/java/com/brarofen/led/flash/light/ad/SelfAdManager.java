/*
 * Sets up the AdManager once per process with four bundled self ads, and shows one in a
 * SelfAdDialog when the SDK reports a rectangle ad ready. The static adSdk field marks setup and
 * is the first test of the ready check. Until initAdSdk finishes, isSelfAdReady returns false, and
 * showSelfAd runs the setup itself.
 */
package com.brarofen.led.flash.light.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.simplead.AdManager;
import com.simplead.AdSize;
import com.simplead.AdSpec;

public class SelfAdManager {

    private static AdManager adSdk;

    /**
     * Each row holds a package name, an image file name under selfad/ in the app assets, and the
     * md5 string passed with that image; all three go to the AdSpec unchanged.
     */
    private final static String[][] selfAdEntries = new String[][]{
            {"com.crossword.bible.cookies.find.english",
                    "wordspace(0870970356e93776e8fb6f64119bbf41).rc.jpg",
                    "0870970356e93776e8fb6f64119bbf41"
            },
            {"com.seaworldgame.klondike.solitaire",
                    "klondike-2(md5-378a9ed2395f87ca012d83838b41eea6).rc.jpg",
                    "378a9ed2395f87ca012d83838b41eea6"
            },
            {"com.shoreline.game.spider.solitaire",
                    "spider-2(md5-8c9a196542142381bc283beeb05d8097).rc.jpg",
                    "8c9a196542142381bc283beeb05d8097"
            },
            {"com.fruitgames.slot.machines",
                    "slots(md5-83650f7a50b707bac81b30f0a17e6e0f).rc.jpg",
                    "83650f7a50b707bac81b30f0a17e6e0f"}
    };

    public static boolean showSelfAd(Activity activity, View.OnClickListener onFinishedListener) {
        if (adSdk == null) {
            initAdSdk(activity.getApplicationContext());
        }

        // Returns false without a dialog whenever no rectangle ad is ready.
        if (!isSelfAdReady()) {
            return false;
        }

        new SelfAdDialog(activity, onFinishedListener).showDialog();
        // Set here as well as in InterstitialAdController, so callers of showSelfAd update the
        // flag too.
        AdRecorder.setSelfAdShown(true);
        return true;
    }

    static AdManager initAdSdk(Context context) {
        if (adSdk != null) {
            return adSdk;
        }

        // The local variable shadows the field, and the field is assigned only after init, asset
        // registration and preload, so it stays null until all three have run.
        AdManager adSdk = AdManager.getInstance();
        adSdk.init("adserver.example", context, new AdSize[]{AdSize.RECTANGLE});

        loadSelfAdAssets(adSdk, context);

        adSdk.preload(AdSize.RECTANGLE);
        SelfAdManager.adSdk = adSdk;
        return SelfAdManager.adSdk;
    }

    public static boolean isSelfAdReady() {
        return adSdk != null && adSdk.isReady(AdSize.RECTANGLE);
    }

    private static void loadSelfAdAssets(AdManager adSdk, Context context) {
        for (int i = 0; i < selfAdEntries.length; i++) {
            String pkg = selfAdEntries[i][0];
            String file = selfAdEntries[i][1];
            String md5 = selfAdEntries[i][2];
            // Each path becomes "selfad/" plus the file name and is read through the app's
            // AssetManager.
            adSdk.addAd(buildSelfAdSpec(pkg, "selfad/" + file, md5), context.getAssets());
        }
    }

    private static AdSpec buildSelfAdSpec(String pkgName, String imgFile, String md5) {
        AdSpec spec = new AdSpec(pkgName, ".");
        spec.addImage(imgFile, md5, AdSize.RECTANGLE);
        return spec;
    }

}
