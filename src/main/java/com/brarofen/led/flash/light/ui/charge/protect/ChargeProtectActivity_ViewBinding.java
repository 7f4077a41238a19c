/*
 * Binds the charge-protect activity's fields to the views of a given root. Each single field is
 * looked up by id and type, and the two list fields are built in a fixed id order. The order
 * matters: the activity uses list index 0 to 2 as quick, slow and complete, and index 0 to 4 as
 * the battery segments. unbind clears every field and may run only once for each binding.
 */
package com.brarofen.led.flash.light.ui.charge.protect;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.led.flash.light.R;
import com.brarofen.led.flash.light.widget.DragFrameLayout;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class ChargeProtectActivity_ViewBinding implements Unbinder {
    private ChargeProtectActivity target;

    public ChargeProtectActivity_ViewBinding(ChargeProtectActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes findRequiredViewAsType throw, so the
        // binding fails as a whole rather than leaving a field null.
        target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragFrameLayout.class);
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tv_battery_percent, "field 'tvBatteryPercent'", TextView.class);
        target.tvChargeEstimateHour = Utils.findRequiredViewAsType(source, R.id.tv_charge_estimate_hour, "field 'tvChargeEstimateHour'", TextView.class);
        target.tvChargeEstimateMinute = Utils.findRequiredViewAsType(source, R.id.tv_charge_estimate_minute, "field 'tvChargeEstimateMinute'", TextView.class);
        target.tvChargeEstimateHourUnit = Utils.findRequiredViewAsType(source, R.id.tv_charge_estimate_hour_unit, "field 'tvChargeEstimateHourUnit'", TextView.class);
        target.tvChargeEstimateMinuteUnit = Utils.findRequiredViewAsType(source, R.id.tv_charge_estimate_minute_unit, "field 'tvChargeEstimateMinuteUnit'", TextView.class);
        target.nativeContentAdView = Utils.findRequiredViewAsType(source, R.id.native_content_ad_view, "field 'nativeContentAdView'", NativeContentAdView.class);
        // The list order must match chargingStep in updateChargingIcons: quick, then slow, then
        // complete.
        target.ivChargingProgressList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_charging_progress_quick, "field 'ivChargingProgressList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_charging_progress_slow, "field 'ivChargingProgressList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_charging_progress_complete, "field 'ivChargingProgressList'", ImageView.class));
        // These are found as plain Views, because the activity only changes their alpha.
        target.vBatteryProgressList = Utils.listOf(
                Utils.findRequiredView(source, R.id.v_battery_progress_0, "field 'vBatteryProgressList'"),
                Utils.findRequiredView(source, R.id.v_battery_progress_1, "field 'vBatteryProgressList'"),
                Utils.findRequiredView(source, R.id.v_battery_progress_2, "field 'vBatteryProgressList'"),
                Utils.findRequiredView(source, R.id.v_battery_progress_3, "field 'vBatteryProgressList'"),
                Utils.findRequiredView(source, R.id.v_battery_progress_4, "field 'vBatteryProgressList'"));
    }

    @Override
    public void unbind() {
        ChargeProtectActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dragView = null;
        target.clContainer = null;
        target.tvTime = null;
        target.tvDate = null;
        target.tvBatteryPercent = null;
        target.tvChargeEstimateHour = null;
        target.tvChargeEstimateMinute = null;
        target.tvChargeEstimateHourUnit = null;
        target.tvChargeEstimateMinuteUnit = null;
        target.nativeContentAdView = null;
        // After this, the activity's update methods would fail on these lists, so no observer may
        // run after unbind.
        target.ivChargingProgressList = null;
        target.vBatteryProgressList = null;
    }
}
