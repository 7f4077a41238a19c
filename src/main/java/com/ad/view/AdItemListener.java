/*
 * Receives an ad's load, failure and shown events, each naming the ad.
 */
package com.ad.view;

/**
 * Notification handler
 */
public interface AdItemListener {
    void onLoaded(final AdItem ad);
    void onFailed(final AdItem ad);
    void onShown(final AdItem ad);
}
