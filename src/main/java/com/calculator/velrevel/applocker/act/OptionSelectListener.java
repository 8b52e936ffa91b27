/*
 * Handles a pick from a radio-option dialog on the app-lock settings screen. The chosen label is
 * shown on one of two setting rows, and the label and its index are saved to the app-lock
 * preferences. Then the dialog is closed. A flag fixed at construction chooses the re-lock row and
 * keys, or the delay re-lock row and keys.
 */
package com.calculator.velrevel.applocker.act;

import com.calculator.velrevel.applocker.dialog.RadioSelectDialog;
import com.calculator.velrevel.databinding.ActivityAppLockerSettingBinding;

import app.applocker.prefs.AppLockPrefs;
import app.base.preference.BasePreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * @ClassName OptionSelectListener
 */
public final class OptionSelectListener implements RadioSelectDialog.OnOptionSelectListener {

    /**
     * True sends the choice to the re-lock row and the "reLockOption" keys; false sends it to the
     * delay row and the "delayReLock" keys.
     */
    private final boolean isReLock;

    private final AppLockerSettingActivity owner;

    private final RadioSelectDialog dialog;

    public OptionSelectListener(boolean isReLock, AppLockerSettingActivity owner,
        RadioSelectDialog dialog) {
        this.isReLock = isReLock;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(String selected, int index) {
        Intrinsics.checkNotNullParameter(selected, "selected");
        if (isReLock) {
            ((ActivityAppLockerSettingBinding) owner.getBinding()).reLockItem.valueText.setText(selected);
            // The label and its index are stored together, so later reads can restore both the
            // text and the dialog's selected position.
            BasePreferences prefs = AppLockPrefs.preferences;
            prefs.putString("reLockOption", selected);
            prefs.putInt("reLockOptionIndex", index);
        } else {
            ((ActivityAppLockerSettingBinding) owner.getBinding()).delayLockItem.valueText.setText(selected);
            BasePreferences prefs = AppLockPrefs.preferences;
            prefs.putString("delayReLock", selected);
            prefs.putInt("delayReLockIndex", index);
        }
        // The dialog is dismissed only after the row text and preferences are updated.
        dialog.dismiss();
    }
}
