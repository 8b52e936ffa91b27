/*
 * Settings screen for the app lock. initViews fills six rows from resources and from
 * AppLockConfig, then attaches listeners. Three switches are told apart by their tags in
 * onCheckedChanged. Three clickable rows are told apart by view id in onClick: one opens
 * PasswordSetActivity for a result, and the others open an option dialog whose RadioOptionListener
 * writes the choice back. The password-type text is refreshed on creation and again when that
 * activity returns success, and the hide-track switch is re-read on every resume.
 */
package com.calculator.velrevel.applocker.act;

import galbetor.AppLockConfig;
import galbetor.ArrayFacade;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import com.calculator.velrevel.applocker.dialog.RadioSelectDialog;
import com.calculator.velrevel.applocker.service.AppLockService;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityAppLockerSettingBinding;
import com.safedk.android.utils.Logger;

import kotlin.text.OooOOO;

public final class AppLockerSettingActivity extends BaseActivity<ActivityAppLockerSettingBinding> implements CompoundButton.OnCheckedChangeListener {
  /**
   * Holds no state; it is the only instance created here.
   */
  public static final AppLockerSettingActivity.AppLockerSettingCompanion companion = new AppLockerSettingActivity.AppLockerSettingCompanion(null);

  /**
   * Reads "passwordType" from a fresh AppLockConfig, defaulting to true, and shows one of two
   * strings in the first row accordingly.
   */
  private final void updatePasswordTypeText() {
    if (new AppLockConfig().getBoolean("passwordType", true)) {
      ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting1.tvOptionContent.setText((CharSequence)this.getResources().getString(2131952968));
    } else {
      ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting1.tvOptionContent.setText((CharSequence)this.getResources().getString(2131953563));
    }
  }

  /**
   * Closes the screen from the back bar; the view argument is ignored.
   */
  private static final void finishOnBackClick(AppLockerSettingActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.finish();
  }

  /**
   * Static accessor so RadioOptionListener, a separate class, can update rows after a selection.
   */
  public static final ActivityAppLockerSettingBinding getBinding(AppLockerSettingActivity activity) {
    return (ActivityAppLockerSettingBinding)activity.getViewBinding();
  }

  // Shows either the relock options or the delay-lock options, preselecting the current value
  private final void showOptionDialog(boolean relockOption) {
    String currentText;
    String[] optionArray;
    // Relock uses the fifth row and its array, and delay uses the second row and its array; the
    // listener later writes to that same row.
    if (relockOption) {
      // The row's current text, passed through OooOOO.o000000O, is handed to the dialog as the
      // current value.
      currentText = OooOOO.o000000O(((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting5.tvOptionContent.getText().toString()).toString();
      optionArray = this.getResources().getStringArray(2130903112);
    } else {
      currentText = OooOOO.o000000O(((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting2.tvOptionContent.getText().toString()).toString();
      optionArray = this.getResources().getStringArray(2130903074);
    }

    // The same relockOption flag goes to the dialog and to its listener so both refer to the same
    // row.
    RadioSelectDialog dialog = new RadioSelectDialog(this.getContext(), 2132017571, relockOption);
    dialog.show();
    dialog.setData(ArrayFacade.toList(optionArray), currentText, new RadioOptionListener(relockOption, this, dialog));
  }

  // Logs the call and ignores a null intent before starting the activity
  public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
    // A null intent is dropped, so no activity starts and onActivityResult is never called for it.
    if (intent == null) {
    } else {
      activity.startActivityForResult(intent, requestCode);
    }
  }

  @Override
  public void onViewCreated() {
    // Only the status bar color is set here.
    this.getWindow().setStatusBarColor(ContextCompat.getColor(this.getContext(), 2131099910));
  }

  @Override
  protected ActivityAppLockerSettingBinding createBinding() {
    ActivityAppLockerSettingBinding binding = ActivityAppLockerSettingBinding.inflate(this.getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
    return binding;
  }

  /**
   * The first row's content is set to a default string here and then replaced by
   * updatePasswordTypeText near the end.
   */
  public final void initViews() {
    AppLockerSettingActivity activity = this;

    ((ActivityAppLockerSettingBinding)this.getViewBinding()).backBarLayout.setOnBackClickListener((it) -> {
      finishOnBackClick(activity, it);
    });

    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting3.tvOptionTitle.setText((CharSequence)this.getResources().getString(2131952616));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting3.tvOptionContent.setVisibility(8);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting3.switchOption.setVisibility(0);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting3.switchOption.setTag("enableAppLock");
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting1.getRoot().setOnClickListener(this);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting1.tvOptionTitle.setText((CharSequence)this.getResources().getString(2131952195));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting1.tvOptionContent.setText((CharSequence)this.getResources().getString(2131952968));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting5.getRoot().setOnClickListener(this);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting5.tvOptionTitle.setText((CharSequence)this.getResources().getString(2131953303));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting5.tvOptionContent.setText((CharSequence)this.getResources().getString(2131953299));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting2.getRoot().setOnClickListener(this);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting2.tvOptionTitle.setText((CharSequence)this.getResources().getString(2131952379));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting2.tvOptionContent.setText((CharSequence)this.getResources().getString(2131952386));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting6.tvOptionTitle.setText((CharSequence)this.getResources().getString(2131954689));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting6.tvOptionContent.setVisibility(8);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting6.switchOption.setVisibility(0);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting6.switchOption.setTag("vibration");
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting4.tvOptionTitle.setText((CharSequence)this.getResources().getString(2131953059));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting4.tvOptionContent.setText((CharSequence)this.getResources().getString(2131953060));
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting4.switchOption.setVisibility(0);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting4.switchOption.setTag("hideTrack");
    // Stored indexes select the displayed text directly, so each must lie within its array's range
    // or the lookup throws ArrayIndexOutOfBoundsException.
    AppLockConfig.Companion config = AppLockConfig.Companion;
    int reLockOptionIndex = config.getReLockOptionIndex();
    String[] resources = this.getResources().getStringArray(2130903112);
    Intrinsics.checkNotNullExpressionValue(resources, "resources.getStringArray(R.array.lock_option)");
    String lockOption = resources[reLockOptionIndex];
    int delayOptionIndex = config.getDelayReLockIndex();
    resources = this.getResources().getStringArray(2130903074);
    Intrinsics.checkNotNullExpressionValue(resources, "resources.getStringArray(R.array.delay_lock)");
    String delayOption = resources[delayOptionIndex];
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting3.switchOption.setChecked(config.isAppLockEnabled());
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting5.tvOptionContent.setText((CharSequence)lockOption);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting2.tvOptionContent.setText((CharSequence)delayOption);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting6.switchOption.setChecked(config.isVibrationEnabled());
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting4.switchOption.setChecked(config.isHideTrack());
    // Switch listeners are attached only after the setChecked calls above, so restoring saved
    // states does not fire onCheckedChanged and write them back.
    this.updatePasswordTypeText();
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting3.switchOption.setOnCheckedChangeListener(this);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting6.switchOption.setOnCheckedChangeListener(this);
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting4.switchOption.setOnCheckedChangeListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 65 is the request code used when opening PasswordSetActivity, and -1 is RESULT_OK; a
    // cancelled or other result leaves the text unchanged.
    if (requestCode == 65 && resultCode == -1) {
      this.updatePasswordTypeText();
    }

  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // A null button gives a null tag, which matches no branch, so nothing is saved.
    Object tag = null;

    if (buttonView != null) {
      tag = buttonView.getTag();
    }

    // Tags are set in initViews: "enableAppLock" on the third row, "vibration" on the sixth and
    // "hideTrack" on the fourth.
    if (Intrinsics.areEqual(tag, "enableAppLock")) {
      // Toggling the lock also calls refreshService on AppLockService; the other two switches only
      // save their value.
      AppLockConfig.Companion.setAppLockEnabled(isChecked);
      AppLockService.companion.refreshService();
    } else if (Intrinsics.areEqual(tag, "vibration")) {
      AppLockConfig.Companion.setVibration(isChecked);
    } else if (Intrinsics.areEqual(tag, "hideTrack")) {
      AppLockConfig.Companion.setHideTrack(isChecked);
    }

  }

  @Override
  public void onClick(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    // The rows share this activity as click listener, so the view id picks the action; ids not
    // listed do nothing.
    switch (v.getId()) {
      case 2131428660:
        // The "from" extra carries this class's simple name, and request code 65 ties the result
        // back to onActivityResult.
        Intent intent = new Intent(this.getContext(), PasswordSetActivity.class);
        intent.putExtra("from", AppLockerSettingActivity.class.getSimpleName());
        startActivityForResultSafely(this, intent, 65);
        break;
      case 2131428664:
        // false opens the delay-lock options for the second row, and true opens the relock options
        // for the fifth row.
        this.showOptionDialog(false);
        break;
      case 2131428672:
        this.showOptionDialog(true);
        break;
      default:
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views and saved settings are set up once per creation here.
    this.initViews();
  }

  @Override
  protected void onResume() {
    // Re-reads hide-track each time the screen resumes. Its listener is already attached, so a
    // changed value fires onCheckedChanged, which stores the same value again.
    super.onResume();
    ((ActivityAppLockerSettingBinding)this.getViewBinding()).itemSetting4.switchOption.setChecked(AppLockConfig.Companion.isHideTrack());
  }

  /**
   * Has only a private constructor and one taking an unused marker, which delegates to it.
   */
  public static final class AppLockerSettingCompanion {
    private AppLockerSettingCompanion() {
    }

    public AppLockerSettingCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
