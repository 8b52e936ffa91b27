/*
 * Shows an agreement dialog. Its first text holds a formatted sentence with tappable
 * privacy-policy and terms links, and its second and third texts are wired to the cancel and agree
 * listeners. onCreate calls applyWindowLayout and then binds the views. setCancelListener and
 * setAgreeListener must therefore be called before the dialog is created, because a later call
 * does not reach the views that are already bound. The privacy and terms listeners are read at tap
 * time instead, so they can be set or replaced at any moment.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calculator.velrevel.databinding.DialogSimpleBinding;

/**
 * 协议
 */
public final class PrivacyDialog extends BaseDialog<DialogSimpleBinding> {

    /**
     * Attached to thirdText during onCreate; if it is null, the view gets no click handler.
     */
    private View.OnClickListener agreeListener;

    /**
     * Attached to secondText during onCreate, in the same way as agreeListener.
     */
    private View.OnClickListener cancelListener;

    /**
     * Looked up on every tap of the privacy link rather than copied at bind time.
     */
    private View.OnClickListener privacyListener;

    private View.OnClickListener termsListener;

    /**
     * The null check runs after super because Java requires the super call first, so the base
     * class receives the context before it is checked.
     */
    public PrivacyDialog(Context context) {
        super(context, 2132017571, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * fourthText gets a label here but no listener.
     */
    private final void bindButtons() {
        ((DialogSimpleBinding) getBinding()).fourthText.setText(FileUtils.getAppString(2131953105));
        ((DialogSimpleBinding) getBinding()).thirdText.setText(FileUtils.getAppString(2131952333));
        ((DialogSimpleBinding) getBinding()).secondText.setText(FileUtils.getAppString(2131954029));
        // The link sentence touches only firstText and the listeners touch only secondText and
        // thirdText, so these steps do not depend on each other's order.
        bindTermsText();
        View.OnClickListener onClickListener = this.cancelListener;
        if (onClickListener != null) {
            ((DialogSimpleBinding) getBinding()).secondText.setOnClickListener(onClickListener);
        }
        View.OnClickListener onClickListener2 = this.agreeListener;
        if (onClickListener2 != null) {
            ((DialogSimpleBinding) getBinding()).thirdText.setOnClickListener(onClickListener2);
        }
    }

    private final void bindTermsText() {
        final int color = ContextCompat.getColor(getContext(), 2131099920);
        String term = getContext().getString(2131954348);
        Intrinsics.checkNotNullExpressionValue(term, "context.getString(R.string.terms_of_service)");
        String policy = getContext().getString(2131953971);
        Intrinsics.checkNotNullExpressionValue(policy, "context.getString(R.string.privacy_policy)");
        // The format resource takes the policy and terms strings as arguments, so both appear word
        // for word in typeString, where the spans below locate them.
        String typeString = getContext().getString(2131951840, policy, term);
        Intrinsics.checkNotNullExpressionValue(typeString, "context.getString(R.stri…and_terms, privacy,terms)");
        SpannableStringBuilder commonStrBuilder = new SpannableStringBuilder(typeString);
        // The returned position starts the privacy spans, which end policy.length() characters
        // later; the clickable span and the color span cover exactly the same range.
        int privacyIndex = kotlin.text.OooOOO.OoooO00(typeString, policy, 0, false, 6, (Object) null);
        commonStrBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                View.OnClickListener privacyListener = PrivacyDialog.this.getPrivacyListener();
                if (privacyListener != null) {
                    privacyListener.onClick(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(true);
            }
        }, privacyIndex, policy.length() + privacyIndex, 33);
        commonStrBuilder.setSpan(
                new ForegroundColorSpan(color), privacyIndex, policy.length() + privacyIndex, 33);
        // Same pattern for the terms link, with its clickable span invoking termsListener.
        int termsIndex = kotlin.text.OooOOO.OoooO00(typeString, term, 0, false, 6, (Object) null);
        commonStrBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                View.OnClickListener termsListener = PrivacyDialog.this.getTermsListener();
                if (termsListener != null) {
                    termsListener.onClick(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(true);
            }
        }, termsIndex, term.length() + termsIndex, 33);
        commonStrBuilder.setSpan(
                new ForegroundColorSpan(color), termsIndex, term.length() + termsIndex, 33);
        ((DialogSimpleBinding) getBinding()).firstText.setTextSize(
                0,
                getContext().getResources().getDimension(2131165670));
        ((DialogSimpleBinding) getBinding()).firstText.setText(commonStrBuilder);
        ((DialogSimpleBinding) getBinding()).firstText.setMovementMethod(
                LinkMovementMethod.getInstance());
        ((DialogSimpleBinding) getBinding()).firstText.setHighlightColor(
                ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    public final View.OnClickListener getPrivacyListener() {
        return this.privacyListener;
    }

    public final View.OnClickListener getTermsListener() {
        return this.termsListener;
    }

    @Override
    protected DialogSimpleBinding createBinding() {
        // Inflated with no parent view group.
        DialogSimpleBinding inflate =
                DialogSimpleBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        return inflate;
    }

    public final void setCancelListener(View.OnClickListener onClickListener) {
        this.cancelListener = onClickListener;
    }

    public final void setAgreeListener(View.OnClickListener onClickListener) {
        this.agreeListener = onClickListener;
    }


    /**
     * Can be changed even after the dialog is shown, since the span reads it on each tap.
     */
    public final void setTermsListener(View.OnClickListener onClickListener) {
        this.termsListener = onClickListener;
    }

    public final void setPrivacyListener(View.OnClickListener onClickListener) {
        this.privacyListener = onClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        bindButtons();
    }

}
