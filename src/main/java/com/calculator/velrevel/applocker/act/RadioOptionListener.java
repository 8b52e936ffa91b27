/*
 * Applies a choice from the app-lock option dialog. The flag chosen by AppLockerSettingActivity
 * decides whether the selection is the relock option or the delay-lock option. Either way it
 * reports an analytics event with the index, shows the text in the matching row, saves the index
 * in AppLockConfig and closes the dialog.
 */
package com.calculator.velrevel.applocker.act;

import galbetor.AnalyticsReporter;
import galbetor.AppLockConfig;
import kotlin.jvm.internal.Intrinsics;
import galbetor.MapFactory;

import com.calculator.velrevel.applocker.dialog.RadioSelectDialog;

import kotlin.Pair;

public final class RadioOptionListener implements RadioSelectDialog.OnSelectListener {
  final boolean relockOption;
  final AppLockerSettingActivity activity;
  final RadioSelectDialog dialog;

  RadioOptionListener(boolean relockOption, AppLockerSettingActivity activity, RadioSelectDialog dialog) {
    this.relockOption = relockOption;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onSelect(String selected, int index) {
    Intrinsics.checkNotNullParameter(selected, "selected");
    // initViews later uses the saved index to pick the row text from the array, so it must stay
    // within that array's range.
    if (this.relockOption) {
      AnalyticsReporter.trackEvent("applock_set_relock_option", MapFactory.mapOf(new Pair("index", String.valueOf(index))));
      AppLockerSettingActivity.getBinding(this.activity).itemSetting5.tvOptionContent.setText((CharSequence)selected);
      AppLockConfig.Companion.setReLockOptionIndex(index);
    } else {
      AnalyticsReporter.trackEvent("applock_set_delay_lock", MapFactory.mapOf(new Pair("index", String.valueOf(index))));
      AppLockerSettingActivity.getBinding(this.activity).itemSetting2.tvOptionContent.setText((CharSequence)selected);
      AppLockConfig.Companion.setDelayReLockIndex(index);
    }

    this.dialog.dismiss();
  }
}
