/*
 * Finds the two views by id in the inflated content and stores them in SelfAdDialog's
 * package-visible fields. unbind clears them and drops its target, so a second unbind throws
 * IllegalStateException.
 */
package com.brarofen.led.flash.light.ad;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;

public class SelfAdDialog_ViewBinding implements Unbinder {
    private SelfAdDialog target;

    public SelfAdDialog_ViewBinding(SelfAdDialog target, View source) {
        this.target = target;


        target.closeIv = Utils.findRequiredView(source, R.id.closeIv, "field 'closeIv'");
        target.selfAdFl = Utils.findRequiredViewAsType(source, R.id.selfAdFl, "field 'selfAdFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SelfAdDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.closeIv = null;
        target.selfAdFl = null;
    }
}
