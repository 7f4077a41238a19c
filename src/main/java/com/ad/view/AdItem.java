/*
 * Defines a displayable ad that reports readiness, mounts into a ViewGroup, follows the host
 * lifecycle and reports its events.
 */
package com.ad.view;

import android.view.ViewGroup;

public interface AdItem {
    boolean isReady();
    void setDisplayMode(int mode);
    void attach(ViewGroup parent);
    void detach();
    void destroy();
    void pause();
    void resume();
    void setListener(AdItemListener listener);
}
