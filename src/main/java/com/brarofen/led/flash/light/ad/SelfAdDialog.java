/*
 * Builds a non-cancelable dialog that holds a banner ad and a close button. The banner keeps an
 * 800 by 1040 shape and is limited to 70% of the screen. The close button dismisses the dialog,
 * then calls the optional finish listener. The banner starts loading in the constructor and
 * showDialog only displays it; banner callbacks log shows and clicks to analytics.
 */
package com.brarofen.led.flash.light.ad;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.led.flash.light.R;
import com.core.flashlight.morse.AnalyticsEvents;
import com.simplead.AdSize;
import com.simplead.BannerAD;
import com.simplead.BannerADListener;

public class SelfAdDialog implements BannerADListener {

    @BindView(R.id.closeIv)
    View closeIv;
    @BindView(R.id.selfAdFl)
    FrameLayout selfAdFl;

    private final AlertDialog dialog;
    private final Activity activity;

    public SelfAdDialog(Activity activity, View.OnClickListener onFinishedListener) {
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_self_ad, null, false);
        // Fills closeIv and selfAdFl; this must happen before they are used below.
        ButterKnife.bind(this, content);
        dialog = new AlertDialog.Builder(activity, R.style.SelfDialog)
                .setCancelable(false)
                .create();
        closeIv.setOnClickListener(v -> {
            dialog.dismiss();
            if (onFinishedListener != null) {
                onFinishedListener.onClick(v);
            }
        });

        BannerAD bannerAD = new BannerAD(content.getContext(), AdSize.RECTANGLE);
        bannerAD.setBannerADListener(this);
        // 自适应大小
        DisplayMetrics dm = content.getContext().getResources().getDisplayMetrics();
        // Example: on a 1080 by 1920 screen the limits are 756 by 1344, so scale = min(0.945,
        // 1.292) = 0.945, giving 756 by 982.8, which is cast down to 756 by 982.
        float[] adSize = fitSize(800, 1040, dm.widthPixels * 0.7f, dm.heightPixels * 0.7f);
        bannerAD.setAdSize((int) adSize[0], (int) adSize[1]);
        selfAdFl.addView(bannerAD);
        // start to load
        bannerAD.loadAd();
        // The content is attached after the banner is added to it and before the dialog is first
        // shown.
        dialog.setView(content);
    }

    /**
     * Only scales down: a size within both limits is returned unchanged, never enlarged. Otherwise
     * the smaller of the two ratios is applied to both sides, which keeps the aspect ratio.
     */
    public static float[] fitSize(float w, float h, float maxW, float maxH) {
        if (w <= maxW && h <= maxH) {
            return new float[]{w, h};
        }
        float scale = Math.min(maxW / w, maxH / h);
        return new float[]{w * scale, h * scale};
    }

    public AlertDialog showDialog() {
        dialog.show();
        return dialog;
    }

    @Override
    public void onAdShown(String packageName) {
        AnalyticsEvents.logAds(packageName);
    }

    @Override
    public void onAdClicked(String packageName) {
        AnalyticsEvents.logEarn(packageName);
        // A click also closes the dialog and finishes the host activity.
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onAdClosed() {

    }
}
