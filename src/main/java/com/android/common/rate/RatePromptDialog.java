/*
 * Shows a non-cancelable rating dialog with feedback, store and cancel buttons; subclasses supply
 * the texts and the feedback target. A successful feedback send or store visit stores a flag in
 * shared preferences that isRated reads, so BaseRatePrompt will not show the dialog again. A
 * failure only shows a toast, and cancel only logs.
 */
package com.android.common.rate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public abstract class RatePromptDialog extends BaseRatePrompt {
    private final SharedPreferences prefs;

    public RatePromptDialog(Context context) {
        super();
        // Shares the file with AdBlockRatePrompt but uses its own key, so the two prompts are
        // rated independently.
        this.prefs = context.getSharedPreferences("key_filtre_rt", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isRated() {
        return prefs.getBoolean("rted", false);
    }

    @Override
    public void showPrompt(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(getTitle())
                .setMessage(getMessage())
                .setNeutralButton(getFeedbackButtonText(), (dialog, which) -> {
                    boolean success = RateActions.sendFeedback(activity, getFeedbackTarget(), null, null);
                    if (success) {
                        // Feedback counts as rated just like the store button, so success with
                        // either one stops later prompts.
                        markRated();
                        FlurryAgent.logEvent("N_RT_Btn_Feedback");
                    } else {
                        Toast.makeText(activity, getFeedbackFailedText(), Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                })
                .setPositiveButton(getGoButtonText(), (dialog, which) -> {
                    boolean success = RateActions.goToStore(activity);
                    if (success) {
                        markRated();
                        FlurryAgent.logEvent("N_RT_Btn_Go");
                    } else {
                        Toast.makeText(activity, getGoFailedText(), Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(getCancelButtonText(), (dialog, which) -> {
                    // Nothing is stored, so this dialog can come back on a later promptIfNeeded
                    // call.
                    FlurryAgent.logEvent("N_RT_Btn_Cancel");
                    dialog.dismiss();
                })
                .setCancelable(false).show();
        // Logged on every display, independent of which button is pressed afterwards.
        FlurryAgent.logEvent("N_RT_Show");
    }


    /**
     * apply changes the in-memory preferences at once and writes to disk in the background.
     */
    private void markRated() {
        prefs.edit().putBoolean("rted", true).apply();
    }

    protected abstract String getTitle();

    protected abstract String getMessage();

    protected abstract String getFeedbackButtonText();

    protected abstract String getFeedbackTarget();

    protected abstract String getFeedbackFailedText();

    protected abstract String getGoButtonText();

    protected abstract String getGoFailedText();

    protected abstract String getCancelButtonText();

}
