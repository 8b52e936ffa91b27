/*
 * Shows a drop-down menu with three items under an anchor view. The constructor inflates the
 * binding through initView and only then creates the PopupWindow, because createPopup does nothing
 * while the binding is null. The first item dismisses the menu and opens an email chooser for
 * feedback. The second dismisses it and shows the privacy dialog. The third dismisses it and
 * starts the theme screen for a result. showPopup displays the window if it is not already
 * showing, and it rebinds the click listeners every time it is called.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.renrafen.lib.tools.AppUtil;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.CalPopupMoreBinding;
import com.calculator.velrevel.setting.act.CalThemeActivity;
import com.safedk.android.utils.Logger;

public final class MoreMenuPopup extends BindingPopup<CalPopupMoreBinding> {
    private final Activity activity;
    private final ViewGroup container;

    public MoreMenuPopup(Activity activity, ViewGroup viewGroup, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(view, "view");
        this.activity = activity;
        this.container = viewGroup;
        // The order matters: createPopup reads the binding that initView sets.
        initView();
        createPopup(view);
    }

    private final void createPopup(View shadowView) {
        CalPopupMoreBinding binding = getBinding();
        if (binding == null) {
            return;
        }
        // The window is created at most once, and an existing one is kept.
        if (getPopupWindow() == null) {
            // The width is fixed to the anchor's measured width at this moment, so it is 0 if the
            // anchor has not been measured yet. -2 is WRAP_CONTENT, and true makes the window
            // focusable.
            setPopupWindow(new PopupWindow(binding.getRoot(), shadowView.getMeasuredWidth(), -2, true));
            PopupWindow popupWindow = getPopupWindow();
            if (popupWindow != null) {
                popupWindow.setContentView(binding.getRoot());
            }
        }
    }

    private final void sendFeedbackEmail() {
        // The subject is "Calculator_v" plus the version name. For example, version name 1.2 gives
        // "Calculator_v1.2".
        String str = "Calculator_v" + AppUtil.getVersionName(this.activity);
        String feedBackEmail = this.activity.getResources().getString(R.string.feedback_email);
        Intrinsics.checkNotNullExpressionValue(feedBackEmail, "activity.resources.getSt…(R.string.feedback_email)");
        // A SENDTO intent with a bare mailto: URI only matches apps that handle email.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setDataAndType(Uri.parse("mailto:"), null);
        intent.putExtra("android.intent.extra.EMAIL", new String[]{feedBackEmail});
        intent.putExtra("android.intent.extra.SUBJECT", str);
        try {
            // If no activity can handle the chooser, the exception is caught and printed, and the
            // click has no visible effect.
            safedkStartActivity(this.activity, Intent.createChooser(intent, ""));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static final void onPrivacyClick(MoreMenuPopup this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PopupWindow popupWindow = this$0.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The listener keeps this popup so it can reach the activity when the dialog closes.
        PrivacyManager.getInstance().showDescOfPrivacyDialog(this$0.activity, new PrivacyDialogListener(this$0));
    }

    private static final void onFeedbackClick(MoreMenuPopup this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TorneDorStatistics.INSTANCE.trackCalculatorContactClick();
        PopupWindow popupWindow = this$0.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this$0.sendFeedbackEmail();
    }

    private static final void onThemeClick(MoreMenuPopup this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Analytics.trackEvent$default("calculator_theme_click", null, 2, null);
        PopupWindow popupWindow = this$0.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The result returns to the activity under request code 1118754, with "splash" passed as
        // the second argument to createIntent.
        safedkStartActivityForResult(this$0.activity, CalThemeActivity.Companion.createIntent(this$0.activity, "splash"), 1118754);
    }

    // Logs the call for SafeDK, then starts the activity if there is an intent.
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Logs the call for SafeDK, then starts the activity if there is an intent.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public CalPopupMoreBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot set to false, container (which may be null) only supplies layout
        // parameters, and the inflated root is not added to it.
        CalPopupMoreBinding binding = CalPopupMoreBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        Intrinsics.checkNotNullExpressionValue(inflater, "from(activity)");
        setBinding(inflateBinding(inflater, this.container));
        // When the resolved theme equals "G", the third item is set to 8 (View.GONE). The menu
        // then offers only the first two items.
        if (Intrinsics.areEqual(CalculatorThemePrefs.resolveTheme$default(new CalculatorThemePrefs(), null, 1, null), "G")) {
            CalPopupMoreBinding binding = getBinding();
            View view = binding == null ? null : binding.thirdItem;
            if (view == null) {
                return;
            }
            view.setVisibility(8);
        }
    }

    public void showPopup(View shadowView) {
        Intrinsics.checkNotNullParameter(shadowView, "anchor");
        if (getBinding() != null) {
            PopupWindow popupWindow = getPopupWindow();
            // The window is shown only when it exists and is not already visible, with an
            // elevation of 5 dp converted to pixels.
            if (!(popupWindow == null || popupWindow.isShowing())) {
                popupWindow.setElevation(DisplayUtil.dpToPx(5.0f));
                popupWindow.showAsDropDown(shadowView);
            }
        }
        // This runs even when nothing was shown, and it replaces the three listeners on each call.
        bindClicks(this.activity);
    }

    /**
     * Binds the second, first and third items to the privacy, feedback and theme actions. It
     * returns without binding anything when there is no binding.
     */
    protected void bindClicks(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CalPopupMoreBinding binding = getBinding();
        if (binding == null) {
            return;
        }
        binding.secondItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MoreMenuPopup.onPrivacyClick(MoreMenuPopup.this, view);
            }
        });
        binding.firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MoreMenuPopup.onFeedbackClick(MoreMenuPopup.this, view);
            }
        });
        binding.thirdItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MoreMenuPopup.onThemeClick(MoreMenuPopup.this, view);
            }
        });
    }
}
