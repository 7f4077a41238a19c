/*
 * Base activity that shares one banner ad view across every subclass instance through a static
 * reference count. The first onCreate creates the view and the last onDestroy destroys it. On each
 * resume it attaches the shared ad to the subclass's container, or hides the container when the
 * locale region is listed or the rate prompt reports the app as rated. Pause pauses the ad.
 */
package com.brarofen.led.flash.light.ui2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ads.mediation.AdFactory;
import com.ad.view.AdItem;
import com.ad.view.AdItemListener;
import com.android.common.rate.RatePrompt;
import com.android.common.ui.BaseActivity;
import com.brarofen.led.flash.light.rate.RateFactory;
import com.core.flashlight.morse.LocaleRegion;

public abstract class AbstractBannerActivity extends BaseActivity {

    /**
     * Static so a loaded ad carries over between banner screens. adLoaded tells a newly resumed
     * screen whether it can show the container at once.
     */
    private static AdItem adView;
    private static boolean adLoaded;
    /**
     * Count of created but not yet destroyed instances. It stays correct only while each onCreate
     * is matched by exactly one onDestroy.
     */
    private static int activeCount;
    private RatePrompt rateChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.rateChecker = RateFactory.createStrategy(this);
        retainAdView();
    }

    private void retainAdView() {
        if (activeCount == 0) {
            adView = AdFactory.create("view");
            adLoaded = false;
            Log.d("ABA", "ad view create");
        }
        activeCount += 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAdView();
    }

    private void releaseAdView() {
        activeCount -= 1;
        if (activeCount == 0) {
            Log.d("ABA", "ad view destroy");
            adLoaded = false;
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldShowAd()) {
            loadAd();
        } else {
            hideAd();
        }
    }

    private boolean shouldShowAd() {
        return !LocaleRegion.isListedCountry() && !rateChecker.isRated();
    }

    private void loadAd() {
        Log.d("ABA", "load ad");
        ViewGroup container = getAdContainer();
        // The listener is replaced on every resume, so a later load success reveals the container
        // of the most recently resumed screen.
        adView.setListener(new AdItemListener() {
            @Override
            public void onLoaded(AdItem item) {
                Log.d("ABA", "ad view load success");
                adLoaded = true;
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(AdItem item) {
                Log.d("ABA", "ad view load failure");
            }

            @Override
            public void onShown(AdItem item) {
                Log.d("ABA", "ad view on click");
            }
        });
        adView.resume();
        adView.attach(container);
        // The container is visible right away only if the shared ad loaded earlier. Otherwise it
        // stays gone until onLoaded shows it.
        container.setVisibility(adLoaded ? View.VISIBLE : View.GONE);
    }

    private void hideAd() {
        getAdContainer().setVisibility(View.GONE);
    }

    protected abstract ViewGroup getAdContainer();
}
