/*
 * Binds the four MorseActivity fields to views, and routes taps on the pause and back views to the
 * activity's clickHandle. Click listeners are debounced. The clicked views are also kept on this
 * binding, so that unbind can remove their listeners.
 */
package com.brarofen.led.flash.light.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class MorseActivity_ViewBinding implements Unbinder {
    private MorseActivity target;

    private View tvPauseView;
    private View ivBackView;

    public MorseActivity_ViewBinding(final MorseActivity target, View source) {
        this.target = target;

        View view;
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tvPause' and method 'clickHandle'");
        target.tvPause = Utils.castView(view, R.id.tv_pause, "field 'tvPause'", TextView.class);
        this.tvPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHandle(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvMorse = Utils.findRequiredViewAsType(source, R.id.tv_morse, "field 'tvMorse'", TextView.class);
        // The back view has no field on the activity. It is stored here only so that unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickHandle'");
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHandle(v);
            }
        });
    }

    @Override
    public void unbind() {
        MorseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flBanner = null;
        target.tvPause = null;
        target.etContent = null;
        target.tvMorse = null;

        // The listeners are removed so that the views no longer call into the released target.
        this.tvPauseView.setOnClickListener(null);
        this.tvPauseView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
