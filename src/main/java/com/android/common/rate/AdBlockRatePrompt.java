/*
 * Shows a non-cancelable rating dialog whose texts come from subclasses, and stores in shared
 * preferences whether the user reached the store from it. isRated reads that stored flag, so once
 * it is set BaseRatePrompt.promptIfNeeded no longer shows the dialog. Eligibility is left to
 * subclasses.
 */
package com.android.common.rate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public abstract class AdBlockRatePrompt extends BaseRatePrompt {
    private final SharedPreferences prefs;

    public AdBlockRatePrompt(Context context) {
        super();
        // Same preferences file as RatePromptDialog, but each class keeps its own key, so being
        // rated in one does not count as rated in the other.
        this.prefs = context.getSharedPreferences("key_filtre_rt", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isRated() {
        return prefs.getBoolean("adblk2", false);
    }

    @Override
    public void showPrompt(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(getTitle())
                .setMessage(getMessage())
                .setPositiveButton(getPositiveButtonText(), (dialog, which) -> {
                    boolean success = RateActions.goToStore(activity);
                    if (success) {
                        // Set only when the store opened; apply updates the in-memory value at
                        // once, so isRated sees it immediately, and writes to disk in the
                        // background.
                        prefs.edit().putBoolean("adblk2", true).apply();
                        FlurryAgent.logEvent("A_RT_Btn_Go");
                    } else {
                        Toast.makeText(activity, getGoFailedText(), Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(getCancelButtonText(), (dialog, which) -> {
                    // Cancel stores nothing, so the dialog can appear again on a later
                    // promptIfNeeded call.
                    FlurryAgent.logEvent("A_RT_Btn_Cancel");
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
        // Logged on every display, whatever the user picks later.
        FlurryAgent.logEvent("A_RT_Show");
    }

    protected abstract String getTitle();

    protected abstract String getMessage();

    protected abstract String getPositiveButtonText();

    protected abstract String getGoFailedText();


    protected abstract String getCancelButtonText();
}
