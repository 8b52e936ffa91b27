/*
 * Shows a dialog with two tappable texts. The binding is inflated with its click handlers
 * attached. Tapping the subtitle reports an analytics event, starts the security setup screen with
 * the FINGERPRINT_CHANGE source, and dismisses the dialog. Tapping the title or pressing back only
 * dismisses it. Each show also reports a page-view event.
 */
package galbetor;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom;
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity;
import com.calculator.velrevel.databinding.DialogFingerprintChangedBinding;

public final class FingerprintChangedDialog extends BaseBindingDialog2<DialogFingerprintChangedBinding> {
    /**
     * The constant 860 is handed to the base class through getSize.
     */
    private final int heightPx = 860;

    public static final Factory factory = new Factory(null);
    public FingerprintChangedDialog(Context context) {
        super(context, 2132017571, false, 4, null);
    }

    @Override
    public int getSize() {
        return heightPx;
    }

    @Override
    protected DialogFingerprintChangedBinding inflateBinding() {
        DialogFingerprintChangedBinding inflate = DialogFingerprintChangedBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        // The subtitle acts as the set-up action and the title acts as cancel, whatever their
        // names suggest.
        inflate.subtitleText.setOnClickListener(view -> onSetSecurityClick(this, view));
        inflate.titleText.setOnClickListener(view -> onCancelClick(this, view));
        return inflate;
    }

    private static final void onSetSecurityClick(FingerprintChangedDialog fingerprintChangedDialog, View view) {
        Intrinsics.checkNotNullParameter(fingerprintChangedDialog, "this$0");
        // The event is reported before navigation, so it is logged even if starting the screen
        // throws.
        AnalyticsReporter.reportEvent("fingerprint_change_dialog_set", null, 2, null);
        SetSecurityActivity.Companion companion = SetSecurityActivity.Companion;
        Context context = fingerprintChangedDialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        companion.start(context, SelectPwdSecurityFrom.FINGERPRINT_CHANGE);
        // Without this call the dialog would stay showing over the newly started setup screen.
        fingerprintChangedDialog.dismiss();
    }

    private static final void onCancelClick(FingerprintChangedDialog fingerprintChangedDialog, View view) {
        Intrinsics.checkNotNullParameter(fingerprintChangedDialog, "this$0");
        fingerprintChangedDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window layout is applied once, when the dialog is first created.
        applyWindowLayout();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Key code 4 is KEYCODE_BACK. It dismisses the dialog and consumes the event, and every
        // other key goes to the base handling.
        if (i == 4) {
            dismiss();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void show() {
        super.show();
        // The page-view event is sent only after super.show() returns, so a show that throws
        // reports nothing.
        AnalyticsReporter.reportEvent("fingerprint_change_dialog_pv", null, 2, null);
    }

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The dialog is returned typed as PlaybackController, which compiles only because the
         * dialog is one of those through its base class.
         */
        public final PlaybackController create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new FingerprintChangedDialog(context);
        }
    }
}
