/*
 * Checks ad mediation through the public factory and groups, with the test class itself as both
 * banner and interstitial listener, so every callback appends a word to one shared log. Banner and
 * Interstitial are hand-driven fakes: a test flips their loaded state and fires the listener
 * directly. The main looper's clock is advanced so that scheduled loads and retries run. The
 * expected log strings record exactly which callbacks reached the test, in order.
 */
package com.ads.mediation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.view.AdItem;
import com.ad.view.AdItemListener;
import com.ad.view.PriorityAdGroup;
import com.ads.mediation.facebook.FacebookBannerAd;
import com.ads.mediation.google.GoogleBannerAd;
import com.ads.mediation.interstitial.BaseInterstitialAd;
import com.ads.mediation.interstitial.InterstitialAd;
import com.ads.mediation.interstitial.InterstitialAdChain;
import com.ads.mediation.interstitial.InterstitialAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The factory and its parsers, the banner priority group, the interstitial chain and retries. */
@RunWith(RobolectricTestRunner.class)
public class AdMediationTest implements AdItemListener, InterstitialAdListener {
    private final StringBuilder log = new StringBuilder();
    public void onLoaded(AdItem ad) { log.append("loaded "); }
    public void onFailed(AdItem ad) { log.append("failed "); }
    public void onShown(AdItem ad) { }
    public void onAdLoaded(InterstitialAd ad) { log.append("loaded "); }
    public void onAdClicked(InterstitialAd ad, String provider, String id) { }
    public void onAdFailed(InterstitialAd ad) { log.append("failed "); }
    public void onAdClosed(InterstitialAd ad) { log.append("closed "); }

    private static class Banner implements AdItem {
        /**
         * isReady reports ready. loaded() sets it and then calls listener, which the group under
         * test must have set before any loaded() call.
         */
        boolean ready, destroyed;
        ViewGroup parent;
        AdItemListener listener;
        public boolean isReady() { return ready; }
        public void attach(ViewGroup parent) { this.parent = parent; }
        public void detach() { parent = null; }
        public void setListener(AdItemListener listener) { this.listener = listener; }
        public void setDisplayMode(int mode) { }
        public void destroy() { destroyed = true; }
        public void pause() { }
        public void resume() { }
        void loaded(boolean loaded) {
            ready = loaded;
            if (loaded) listener.onLoaded(this); else listener.onFailed(this);
        }
    }

    /**
     * load only counts calls and isLoaded returns the field, so the test decides when the ad is
     * ready; readiness itself and retry scheduling come from BaseInterstitialAd.
     */
    private static class Interstitial extends BaseInterstitialAd {
        int loads, shows;
        boolean loaded;
        protected void load() { loads++; }
        protected boolean isLoaded() { return loaded; }
        public boolean show() { if (!isReady()) return false; shows++; return true; }
        /**
         * Reports failure to the listener the base class holds, then asks the base class to
         * schedule a retry, as a real load failure would.
         */
        void fail() { listener.onAdFailed(this); scheduleRetry(); }
    }

    /**
     * Advances the main looper's clock and runs every task posted for that span, so timed retries
     * fire without real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void parsersTakeOnlyTheirTypeAndFacebookLoadsThroughTheStandIn() throws Exception {
        // No registered parser takes the type admob, and a google entry is accepted for banners
        // but not for interstitials.
        assertNull(AdFactory.createAd(new JSONObject("{type:'admob',id:'x'}")));
        assertNull(AdFactory.createInterstitialAd(new JSONObject("{type:'google'}")));
        assertTrue(AdFactory.createAd(new JSONObject("{type:'google',id:'x'}")) instanceof GoogleBannerAd);

        AdItem banner = AdFactory.createAd(new JSONObject("{type:'facebook',id:'fb'}"));
        banner.setListener(this);
        InterstitialAd interstitial = AdFactory.createInterstitialAd(new JSONObject("{type:'facebook',id:'fb'}"));
        interstitial.setListener(this);
        idleFor(1000);
        assertTrue(banner instanceof FacebookBannerAd && banner.isReady());
        assertTrue(interstitial.show());
        idleFor(1000);
        // Two loads, then the close that follows show, then one further load.
        assertEquals("loaded loaded closed loaded ", log.toString());
    }

    @Test
    public void groupShowsTheFirstLoadedAndReportsOnce() {
        Banner a = new Banner(), b = new Banner(), c = new Banner();
        PriorityAdGroup group = new PriorityAdGroup(Arrays.asList(a, b, c));
        FrameLayout container = new FrameLayout(AdFactory.getContext());
        group.setListener(this);
        group.attach(container);
        assertSame(container, c.parent); // none loaded: the last one holds the place
        b.loaded(true);
        assertTrue(b.parent == container && c.parent == null);
        a.loaded(false);
        c.loaded(false);
        // a is first in the list, so once it loads it takes the place from b even though b loaded
        // earlier.
        a.loaded(true);
        assertTrue(a.parent == container && b.parent == null);
        a.listener.onFailed(a); // a failed refresh keeps an ad still fresh
        assertSame(container, a.parent);
        a.loaded(false);
        assertSame(container, b.parent);
        // Only the first successful load reaches the group's listener; later swaps between members
        // report nothing.
        assertEquals("loaded ", log.toString());

        Banner d = new Banner(), e = new Banner();
        new PriorityAdGroup(Arrays.asList(d, e)).setListener(this);
        d.loaded(false);
        e.loaded(false);
        // The group reports failed only once every member has failed.
        assertEquals("loaded failed ", log.toString());

        Banner f = new Banner(), g = new Banner();
        PriorityAdGroup pending = new PriorityAdGroup(Arrays.asList(f, g));
        pending.setListener(this);
        f.loaded(true);
        pending.destroy(); // g has not answered yet
        // Destroying the group destroys every member, whether loaded or still waiting.
        assertTrue(f.destroyed && g.destroyed);
    }

    @Test
    public void chainShowsTheFirstReadyAndFailuresRetryThreeTimesThenWait() {
        Interstitial a = new Interstitial(), b = new Interstitial();
        InterstitialAdChain chain = new InterstitialAdChain(Arrays.asList(a, b));
        chain.setListener(this);
        b.loaded = true;
        // a is not ready, so the chain passes it over and shows b.
        assertTrue(chain.show());
        a.loaded = true;
        assertTrue(chain.show());
        assertTrue(a.shows == 1 && b.shows == 1);

        b.loaded = false;
        b.fail();
        // b had already loaded once before its first failure, so each retry is its next load: 2,
        // 3, 4, each followed by another failure.
        for (int loads = 2; loads <= 4; loads++) {
            idleFor(30000);
            assertEquals(loads, b.loads);
            b.fail();
        }
        idleFor(30000);
        assertEquals(4, b.loads); // given up
        // isReady is true because a is still loaded, and asking also starts a fresh load for b.
        assertTrue(chain.isReady());
        assertEquals(5, b.loads); // asked again: a new round
        // One failed per fail() call: the first failure and the three in the loop.
        assertEquals("failed failed failed failed ", log.toString());
    }
}
