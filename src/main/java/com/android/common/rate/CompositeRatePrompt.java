/*
 * Treats several prompts as one: it counts as eligible or rated if any member is. When none is
 * rated, every eligible member runs its own promptIfNeeded, so more than one dialog can appear in
 * a single call. With no members it is never eligible or rated and shows nothing.
 */
package com.android.common.rate;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public final class CompositeRatePrompt implements RatePrompt {
    private final List<RatePrompt> prompts;

    public CompositeRatePrompt(RatePrompt... ratePrompts) {
        this.prompts = Arrays.asList(ratePrompts);
    }

    @Override
    public boolean isEligible() {
        for (RatePrompt prompt : prompts) {
            if (prompt.isEligible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isRated() {
        for (RatePrompt prompt : prompts) {
            if (prompt.isRated()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void promptIfNeeded(Activity activity) {
        if (isRated()) {
            return;
        }
        for (RatePrompt prompt : prompts) {
            if (prompt.isEligible()) {
                prompt.promptIfNeeded(activity);
            }
        }
    }
}
