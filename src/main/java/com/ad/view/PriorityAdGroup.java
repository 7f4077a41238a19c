/*
 * Shows the highest-priority loaded child ad from an ordered list in one container and presents
 * the whole list to its own listener as a single AdItem. Children report through childListener,
 * which records each child's state in readyStates and then re-runs selectAd to swap the attached
 * child. Children only report once setListener has been called. The outer listener gets exactly
 * one onLoaded or onFailed, guarded by notified, but every onShown.
 */
package com.ad.view;

import android.support.v4.util.ArrayMap;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Attach ads according to priority.
 */
public class PriorityAdGroup implements AdItem {

    private final List<AdItem> ads;
    /**
     * Holds 1 for a child that loaded and 0 for one that failed; a child with no entry has not
     * reported yet.
     */
    private final Map<AdItem, Integer> readyStates;

    private AdItem currentAd;
    private ViewGroup container;
    private AdItemListener listener = null;
    /**
     * Kept so that switchTo can re-apply the last mode to whichever child becomes current.
     */
    private int displayMode = 0;

    private boolean notified = false; // set once the listener has been told about load or failure

    public PriorityAdGroup(List<AdItem> ads) {
        this.ads = new ArrayList<>(ads);
        this.readyStates = new ArrayMap<>(ads.size());
    }

    private void switchTo(AdItem ad) {
        // Switching to the child already shown is skipped, so a repeated selectAd causes no detach
        // and re-attach flicker.
        if (ad == this.currentAd) {
            return;
        }

        if (this.currentAd != null) {
            // The previous child is detached first, so only one child is ever in the container.
            this.currentAd.detach();
        }
        this.currentAd = ad;
        this.currentAd.attach(this.container);
        this.setDisplayMode(displayMode);
    }

    private void selectAd() {
        if (this.container == null) { // not attached to a container
            return;
        }

        // Takes the first child in list order with state 1. For example, with [A, B, C], A failed
        // and B loaded, B is shown.
        for (int i = 0; i < this.ads.size(); i++) {
            final AdItem ad = this.ads.get(i);
            if (this.readyStates.containsKey(ad) && this.readyStates.get(ad) != 0) {
                this.switchTo(ad);
                return;
            }
        }

        // When no child has loaded yet, the last child is shown. With [A, B, C] and nothing
        // loaded, C is attached.
        this.switchTo(this.ads.get(this.ads.size() - 1));
    }

    private final AdItemListener childListener = new AdItemListener() {
        @Override
        public void onLoaded(AdItem ad) {
            readyStates.put(ad, 1);
            selectAd();
            notifyLoaded();
        }

        @Override
        public void onFailed(AdItem ad) {
            // A child that already has a state and still reports isReady keeps its 1, so a later
            // failure does not demote an ad that can still show.
            if (readyStates.get(ad) == null || !ad.isReady()) {
                readyStates.put(ad, 0);
            }
            selectAd();
            // Runs on every failure but reports only after every child has a state and nothing was
            // reported before.
            notifyExhausted();
        }

        @Override
        public void onShown(AdItem ad) {
            if (listener != null) {
                listener.onShown(PriorityAdGroup.this);
            }
        }
    };

    private void notifyLoaded() {
        if (notified) {
            return;
        }
        notified = true;
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    private void notifyExhausted() {
        // A size mismatch means some child has not reported yet, so failure is not final.
        if (readyStates.size() != ads.size()) {
            return;
        }
        if (notified) {
            return;
        }
        notified = true;
        if (listener != null) {
            listener.onFailed(this);
        }
    }

    @Override
    public boolean isReady() {
        // Always true, because the group can always attach some child, falling back to the last
        // one.
        return true;
    }

    @Override
    public void setDisplayMode(int mode) {
        if (currentAd != null) {
            currentAd.setDisplayMode(mode);
        }
        // Stored even when no child is current, so the mode applies at the next switch.
        displayMode = mode;
    }

    @Override
    public void attach(ViewGroup parent) {
        // Detaching first releases any child shown in a previous container before the group moves
        // to the new one.
        detach();
        container = parent;
        selectAd();
    }

    @Override
    public void detach() {
        // Acts only when a child is actually shown; otherwise container and currentAd are left as
        // they are.
        if (container != null && currentAd != null) {
            currentAd.detach();
            container = null;
            currentAd = null;
        }
    }

    @Override
    public void setListener(AdItemListener listener) {
        this.listener = listener;
        for (AdItem ad : ads) {
            ad.setListener(childListener);
        }
    }

    @Override
    public void destroy() {
        // Children start on setListener; until then none has anything to release.
        if (listener != null) {
            for (AdItem ad : ads) {
                ad.destroy();
            }
        }
        container = null;
        currentAd = null;
    }

    @Override
    public void pause() {
        for (AdItem ad : ads) {
            ad.pause();
        }
    }

    @Override
    public void resume() {
        for (AdItem ad : ads) {
            ad.resume();
        }
    }
}
