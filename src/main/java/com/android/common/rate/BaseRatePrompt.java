/*
 * Shows the prompt only while it is unrated and eligible, then records the showing in the
 * process-wide InviteRateRecorder.
 */
package com.android.common.rate;

import android.app.Activity;

public abstract class BaseRatePrompt implements RatePrompt {

    private final InviteRateRecorder recorder = InviteRateRecorder.getInstance();

    @Override
    public void promptIfNeeded(Activity activity) {
        if (isRated() || !isEligible()) {
            return;
        }
        showPrompt(activity);
        recorder.markRated();
    }

    /**
     * Package-private, so a concrete prompt outside this package has to extend a subclass here
     * that makes it public.
     */
    abstract void showPrompt(Activity activity);
}
