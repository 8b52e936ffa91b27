/*
 * The About screen. onCreate hands off to initViews, which colours the toolbar, wires the back
 * action, shows a formatted version label, builds the privacy/terms text, and in debuggable builds
 * opens a test screen from one view. The privacy/terms text is split around an "&" anchor into two
 * clickable ranges: one opens the privacy dialog and the other opens the terms dialog. The
 * activity is the click listener for the version label, which shows a toast with a formatted
 * timestamp. The outcome of the privacy dialog updates the data-collection consent held by
 * PrivacyManager.
 */
package com.calculator.velrevel.setting.act;

import galbetor.AppStrings;
import galbetor.Analytics;
import galbetor.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.SharedInstance;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.calculator2.view.TestActivity;
import com.calculator.velrevel.databinding.ActivityAboutBinding;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import kotlin.text.OooOOO;

public final class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    private static final void openTestActivity(AboutActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TestActivity.Companion.start(this$0);
    }

    private static final void closeActivity(AboutActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * If the anchor position makes either span range invalid, setSpan throws, and the catch block
     * shows the same string as plain, non-clickable text.
     */
    private final void setupPrivacyTerms() {
        String string = getString(2131953987);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.privacy_terms)");
        try {
            SpannableStringBuilder spannable = new SpannableStringBuilder(string);
            int aboutColor = ContextCompat.getColor(getActivityContext(), 2131099920);
            int firstAnchorIndex = OooOOO.OoooO00((CharSequence) string, "&", 0, false, 6, (Object) null);
            ClickableSpan firstClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intrinsics.checkNotNullParameter(widget, "widget");
                    AboutActivity.triggerPrivacyDialog(AboutActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    Intrinsics.checkNotNullParameter(ds, "ds");
                    ds.setUnderlineText(true);
                }
            };
            // The first link runs from 0 up to one character before the anchor, leaving out the
            // character just before it. Example: with an anchor of 15 in "Privacy Policy & Terms",
            // the first range is [0,14) "Privacy Policy" and the second, starting at 17, is
            // "Terms".
            int transformStartIndex = firstAnchorIndex - 1;
            spannable.setSpan(firstClickableSpan, 0, transformStartIndex, 33);
            // updateDrawState is overridden without calling super, so the default link colour is
            // not applied. This separate colour span gives the linked text its colour.
            spannable.setSpan(new ForegroundColorSpan(aboutColor), 0, transformStartIndex, 33);
            ClickableSpan secondClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intrinsics.checkNotNullParameter(widget, "widget");
                    PrivacyManager.getInstance().showDescOfTermsDialog(AboutActivity.this, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    Intrinsics.checkNotNullParameter(ds, "ds");
                    ds.setUnderlineText(true);
                }
            };
            // Skips the anchor and the character after it, so the second link starts two
            // characters past the anchor.
            int clickableEndIndex = firstAnchorIndex + 2;
            spannable.setSpan(secondClickableSpan, clickableEndIndex, string.length(), 33);
            spannable.setSpan(new ForegroundColorSpan(aboutColor), clickableEndIndex, string.length(), 33);
            ((ActivityAboutBinding) getBinding()).OooO0o.setText(spannable);
            ((ActivityAboutBinding) getBinding()).OooO0o.setMovementMethod(LinkMovementMethod.getInstance());
            ((ActivityAboutBinding) getBinding()).OooO0o.setHighlightColor(ContextCompat.getColor(getActivityContext(), 17170445));
        } catch (Exception e) {
            ((ActivityAboutBinding) getBinding()).OooO0o.setText(string);
        }
    }

    /**
     * Consent handling: when dismissType is below 2, consent is always recorded as given. At 2 or
     * above, consent is recorded only if the user has not already refused.
     */
    private final void showPrivacyDialog() {
        PrivacyManager.getInstance().showDescOfPrivacyDialog(this, new PrivacyManager.IPrivacyDialogListener() {
            @Override
            public void onDismissed(int dismissType, int extra) {
                if (dismissType >= 2) {
                    if (!PrivacyManager.getInstance()
                            .isUserRefusedAuthorizeDataCollection(AboutActivity.activityContextOf(AboutActivity.this))) {
                        PrivacyManager.getInstance()
                                .setUserAgreeAuthorizeDataCollection(AboutActivity.activityContextOf(AboutActivity.this), true);
                    }
                } else {
                    PrivacyManager.getInstance()
                            .setUserAgreeAuthorizeDataCollection(AboutActivity.activityContextOf(AboutActivity.this), true);
                }
            }

            @Override
            public void onShow() {
                // Sent when the dialog appears, so the event counts how often the dialog is shown,
                // not what the user chose.
                Analytics.trackEventDefault$default("privacy_about_click", null, 2, null);
            }
        });
    }

    /**
     * Static bridges that let the anonymous listener classes reach the activity's context and the
     * private dialog method.
     */
    public static final Activity activityContextOf(AboutActivity activity) {
        return activity.getActivityContext();
    }

    public static final void triggerPrivacyDialog(AboutActivity this$0) {
        this$0.showPrivacyDialog();
    }

    private final void initViews() {
        ((ActivityAboutBinding) getBinding()).OooO0OO.setBackgroundColor(ContextCompat.getColor(getActivityContext(), 2131099909));
        ((ActivityAboutBinding) getBinding()).OooO0OO.setOnBackClickListener(view1 -> closeActivity(this, view1));
        TextView tvVersionName = ((ActivityAboutBinding) getBinding()).OooO0o0;
        SharedInstance instance = SharedInstance.INSTANCE;
        // The version text comes from getString's format argument. The later String.format call
        // receives no arguments.
        String string = getResources().getString(2131952021, "2.2.8");
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…BuildConfig.VERSION_NAME)");
        String format = String.format(string, Arrays.copyOf(new Object[0], 0));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        tvVersionName.setText(format);
        ((ActivityAboutBinding) getBinding()).OooO0o0.setOnClickListener(this);
        setupPrivacyTerms();
        // The test-screen entry is wired only when AppStrings reports a debuggable build;
        // otherwise that view gets no listener here.
        if (AppStrings.isDebuggable()) {
            ((ActivityAboutBinding) getBinding()).OooO0O0.setOnClickListener(view1 -> openTestActivity(this, view1));
        }
    }

    @Override
    protected ActivityAboutBinding createBinding() {
        ActivityAboutBinding inflate = ActivityAboutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // Clicks from any other view id are ignored.
        if (id == 2131429860) {
            // Formats a fixed epoch-millisecond constant in the device's default locale and time
            // zone as "yyyyMMdd HHmmss" and shows it as a toast.
            String date = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.getDefault()).format(Long.valueOf(1701945173222L));
            Intrinsics.checkNotNullExpressionValue(date, "buildTime");
            FileUtils.showStringToastDefault$default(date, 0, 2, (Object) null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
