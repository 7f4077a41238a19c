/*
 * Contract for rating prompts, implemented by BaseRatePrompt subclasses and CompositeRatePrompt.
 */
package com.android.common.rate;

import android.app.Activity;

public interface RatePrompt {
    /**
     * 是否有资格弹窗
     */
    boolean isEligible();

    /**
     * 是否已经打过分
     */
    boolean isRated();

    /**
     * 未打分且有资格时弹窗
     */
    void promptIfNeeded(Activity activity);
}
