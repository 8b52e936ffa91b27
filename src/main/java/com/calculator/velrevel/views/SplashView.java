/*
 * Full-screen splash layout that shows a start button and a sentence with clickable privacy and
 * terms links. The constructor inflates the layout, wires the button to this view and builds the
 * linked text. It then creates the helpers and the main-thread handler. A click whose id matches
 * the checked id records data-collection consent from the current privacy level and requests
 * storage permission. On API 30 and above, if permission is still missing, it also schedules a
 * delayed task.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.calculator.velrevel.R;

import app.device.util.StorageHelper;
import app.text.TextHelper;
import app.ui.PrivacyLinkSpan;
import app.ui.SplashPermissionAction;
import app.ui.SplashPermissionRunnable;
import app.ui.TermsLinkSpan;
import app.unlock.AppUsageTracker;
import app.base.core.unlock.privacy.PrivacyHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SplashView extends ConstraintLayout implements View.OnClickListener {
    public final PrivacyHelper privacyHelper;
    /**
     * Exposed through the getter and setter below; it stays null until a caller sets it.
     */
    public Function0<Unit> permissionCallback;
    public final AppUsageTracker agreementTracker;
    public final Handler handler;
    public final SplashPermissionRunnable delayedTask;
    /**
     * Set to 0 in the static initializer and never changed here.
     */
    public static final int defaultValue;

    public final Function0<Unit> getGetPermissionCallback() {
        return this.permissionCallback;
    }

    public final void setGetPermissionCallback(Function0<Unit> callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the view with this id are handled; any other view is ignored.
        if (v.getId() == 2131427659) {
            this.setPrivacy(PrivacyManager.getInstance().getPrivacyLevel(this.getContext()));

            StorageHelper storageHelper = StorageHelper.INSTANCE;
            Context context = this.getContext();
            SplashPermissionAction action = new SplashPermissionAction(this);
            StorageHelper.requestStoragePermission$default(storageHelper, context, action, null, 4);
            // On API 30 and above, when storage access is still missing right after the request,
            // delayedTask runs 500 ms later on the main thread.
            if (Build.VERSION.SDK_INT >= 30 && !StorageHelper.hasStoragePermission$default(storageHelper, null, 1)) {
                this.handler.postDelayed(this.delayedTask, 500L);
            }

        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Below level 2, consent is recorded unconditionally; at level 2 or above it is recorded only
     * if the user has not refused. For example, level 1 records agreement, while level 3 with an
     * earlier refusal leaves the stored choice alone.
     */
    private final void setPrivacy(int privacyLevel) {
        if (privacyLevel < 2) {
            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this.getContext(), true);
        } else if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(this.getContext())) {
            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this.getContext(), true);
        }

    }

    static {
        defaultValue = 0;
    }

    /**
     * Static bridge that lets other code call the private setPrivacy on a given view.
     */
    public static final void applyPrivacy(SplashView view, int privacyLevel) {
        view.setPrivacy(privacyLevel);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The attrs argument is not passed up. When bit 4 of the last argument is set, the style
        // attribute becomes 0.
        super(context, null, (defStyleRes & 4) != 0 ? 0 : defStyleAttr);
        View view = LayoutInflater.from(context).inflate(2131624017, this);
        ((AppCompatButton) view.findViewById(R.id.btnStart)).setOnClickListener(this);
        String privacyAndTerms = this.getContext().getString(R.string.privacy_and_terms);
        int color = ContextCompat.getColor(this.getContext(), 2131099846);
        SpannableStringBuilder builder = new SpannableStringBuilder(privacyAndTerms);
        String linkText = this.getContext().getString(R.string.privacy_policy);
        // A case-sensitive search from index 0. The full sentence must contain the link text, or
        // start is -1 and setSpan receives a negative range.
        int start = StringsKt.indexOf(privacyAndTerms, linkText, 0, false);
        builder.setSpan(new PrivacyLinkSpan(this), start, start + linkText.length(), 33);
        TextHelper.setColorSpanRange(linkText, start, builder, new ForegroundColorSpan(color), start, 33);
        linkText = this.getContext().getString(R.string.terms_of_service);
        start = StringsKt.indexOf(privacyAndTerms, linkText, 0, false);
        builder.setSpan(new TermsLinkSpan(this), start, start + linkText.length(), 33);
        TextHelper.setColorSpanRange(linkText, start, builder, new ForegroundColorSpan(color), start, 33);
        TextView textView = (TextView) this.findViewById(R.id.tvPrivacyTerms);
        textView.setText(builder);
        textView = (TextView) this.findViewById(R.id.tvPrivacyTerms);
        // A link movement method is needed for the link spans to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView = (TextView) this.findViewById(R.id.tvPrivacyTerms);
        textView.setHighlightColor(ContextCompat.getColor(this.getContext(), 17170445));
        this.privacyHelper = new PrivacyHelper();
        this.agreementTracker = new AppUsageTracker();
        // Bound to the main looper, so the delayed task runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.delayedTask = new SplashPermissionRunnable(context, this);
    }

}
