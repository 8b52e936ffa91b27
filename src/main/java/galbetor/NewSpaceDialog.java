/*
 * Shows a one-off prompt about entering either a new space or the original space, with content
 * chosen from two guide-preference flags. Companion.getSpaceEnterState turns the flags into TRUE
 * (new space), FALSE (original space) or null. bindDialogContent reads that value once and shares
 * it with the confirm and show listeners. Showing the dialog clears the matching flag so the same
 * prompt does not return, and confirming in the FALSE case opens the security setup screen.
 * Dismissing resets the shared static state to null.
 */
package galbetor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom;
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity;
import com.calculator.velrevel.databinding.DialogStartNewSpaceBinding;

public final class NewSpaceDialog extends BaseBindingDialog2<DialogStartNewSpaceBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so every instance shares it. Each dismiss sets it back to null through
     * Companion.setSpaceEnterState.
     */
    private static Boolean cachedSpaceState;
    private final Context context;

    public NewSpaceDialog(Context context) {
        super(context, 2132017571, false, 4, null);
        this.context = context;
    }

    public static final Boolean getCachedSpaceState() {
        return cachedSpaceState;
    }

    /**
     * Dismisses first. Only in the FALSE case does it log an event and start SetSecurityActivity
     * from the original-space entry, so in the TRUE or null case confirming just closes the
     * dialog.
     */
    private static final void onConfirmClick(NewSpaceDialog this$0, Boolean bool, View view) {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        if (NullChecks.areEqual(bool, Boolean.FALSE)) {
            Analytics.trackEventDefault$default("origin_space_enter_set", null, 2, null);
            SetSecurityActivity.Companion.start(this$0.context, SelectPwdSecurityFrom.ORIGIN_SPACE_ENTER);
        }
    }

    public static final void setCachedSpaceState(Boolean bool) {
        cachedSpaceState = bool;
    }

    private final void bindDialogContent() {
        // Read once and captured by the click and show listeners, so they act on the state at bind
        // time even if the preferences change later.
        final Boolean spaceEnterState = Companion.getSpaceEnterState();
        if (NullChecks.areEqual(spaceEnterState, Boolean.TRUE)) {
            Analytics.trackEventDefault$default("reinstall_new_enter_dialog", null, 2, null);
            requireBinding().imageView.setImageResource(2131232021);
            requireBinding().textView.setText(this.context.getResources().getString(2131952635));
            requireBinding().textView3.setText(this.context.getResources().getString(2131952963));
            // The new-space variant hides the second button, leaving only the confirm button.
            requireBinding().textView2.setVisibility(View.GONE);
        } else if (NullChecks.areEqual(spaceEnterState, Boolean.FALSE)) {
            Analytics.trackEventDefault$default("origin_space_enter_dialog", null, 2, null);
            requireBinding().imageView.setImageResource(2131232020);
            String string = this.context.getResources().getString(2131952631);
            NullChecks.checkNotNullExpressionValue(string, "context.resources.getStr\u2026enter_first_space_desc_1)");
            String string2 = this.context.getResources().getString(2131952632);
            NullChecks.checkNotNullExpressionValue(string2, "context.resources.getStr\u2026enter_first_space_desc_2)");
            // The two description strings are joined with a newline into one block of text.
            requireBinding().textView.setText(string + '\n' + string2);
            requireBinding().textView3.setText(this.context.getResources().getString(2131954211));
            requireBinding().textView2.setText(this.context.getResources().getString(2131952172));
            requireBinding().textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NewSpaceDialog.onCancelClick(NewSpaceDialog.this, view);
                }
            });
        }
        // When neither flag is set, no image or text is applied and no event is logged, yet the
        // confirm button and both dialog listeners are still attached.
        requireBinding().textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewSpaceDialog.onConfirmClick(NewSpaceDialog.this, spaceEnterState, view);
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                NewSpaceDialog.onDismissClear(dialogInterface);
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                NewSpaceDialog.onShowState(spaceEnterState, dialogInterface);
            }
        });
    }

    private static final void onCancelClick(NewSpaceDialog this$0, View view) {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private static final void onDismissClear(DialogInterface dialogInterface) {
        Companion.setSpaceEnterState(null);
    }

    /**
     * Clears only the flag that matched. After a TRUE dialog the old-space flag is untouched, so a
     * later getSpaceEnterState call can return FALSE and bring up the original-space variant.
     */
    private static final void onShowState(Boolean bool, DialogInterface dialogInterface) {
        GuidePreferences guidePreferencesInstance = GuidePreferences.getInstance();
        if (NullChecks.areEqual(bool, Boolean.TRUE)) {
            guidePreferencesInstance.setNeedShowEnterNewSpace(false);
        } else if (NullChecks.areEqual(bool, Boolean.FALSE)) {
            guidePreferencesInstance.setNeedShowEnterOldSpace(false);
        }
    }

    @Override
    public int getSize() {
        // Fixed at 960 for every variant.
        return 960;
    }

    @Override
    protected DialogStartNewSpaceBinding inflateBinding() {
        DialogStartNewSpaceBinding inflate = DialogStartNewSpaceBinding.inflate(getLayoutInflater());
        NullChecks.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window layout is applied before the content and listeners are bound.
        applyWindowLayout();
        bindDialogContent();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Boolean getSpaceEnterState() {
            GuidePreferences guidePreferencesInstance = GuidePreferences.getInstance();
            // The new-space flag takes precedence. If both flags are set, the result is TRUE, and
            // FALSE is only returned once the new-space flag has been cleared.
            return guidePreferencesInstance.isNeedShowEnterNewSpace() ? Boolean.TRUE : guidePreferencesInstance.isNeedShowEnterOldSpace() ? Boolean.FALSE : null;
        }

        public final void setSpaceEnterState(Boolean bool) {
            // Writes only when the value differs, so setting null twice leaves the field
            // untouched.
            if (NullChecks.areEqual(NewSpaceDialog.getCachedSpaceState(), bool)) {
                return;
            }
            NewSpaceDialog.setCachedSpaceState(bool);
        }
    }
}
