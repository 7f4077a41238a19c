package com.ad.view;

/**
 * Notification handler
 */
public interface AdItemListener {
    void onLoaded(final AdItem view);
    void onFailed(final AdItem view);
    void onShown(final AdItem view);
}
