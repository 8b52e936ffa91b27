/*
 * Shows a backup guide dialog and decides, through its companion, whether it may appear at all.
 * The companion builds the dialog only when the stored version code is below 2280 and no last
 * valid account exists, then hands it to GuideManager. After a successful request it records 2280,
 * so later checks fail. onCreate applies the window layout and then binds the click handlers. A
 * click on the third text view logs analytics and opens DriveActivity; a click on either bound
 * view dismisses the dialog.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogBackupGuideBinding;
import com.calculator.velrevel.drive.DriveActivity;
import com.calculator.velrevel.drive.utils.GoogleLoginHelper;
import com.safedk.android.utils.Logger;

public final class BackupGuideDialog extends BaseBindingDialog2<DialogBackupGuideBinding> {

    /**
     * Single shared companion holding the show-or-skip check.
     */
    public static final Companion Companion = new Companion(null);
    private final Context context4;
    private final int height;

    public BackupGuideDialog(Context ctx) {
        super(ctx, 2132017571, false, 4, null);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.context4 = ctx;
        // Fixed value 200 that getSize reports for this dialog.
        this.height = 200;
    }

    /**
     * Calls requireBinding, so it is called from onCreate after super.onCreate and
     * applyWindowLayout, not from the constructor.
     */
    private final void bindListeners() {
        ((DialogBackupGuideBinding) requireBinding()).secondTextView.setOnClickListener(this);
        ((DialogBackupGuideBinding) requireBinding()).thirdTextView.setOnClickListener(this);
    }

    /**
     * Logs the call before starting the activity; a null intent returns without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public int getSize() {
        return this.height;
    }

    @Override
    protected DialogBackupGuideBinding inflateBinding() {
        DialogBackupGuideBinding inflate = DialogBackupGuideBinding.inflate(LayoutInflater.from(this.context4));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(ctx))");
        return inflate;
    }

    /**
     * Both bound views reach this method; only third_text_view launches the drive screen, passing
     * this class's simple name, and every click ends in dismiss.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (v.getId() == R.id.third_text_view) {
            FileManagerAnalytics.INSTANCE.trackCloudGuideClick();
            DriveActivity.Companion companion = DriveActivity.Companion;
            Context context = this.context4;
            String simpleName = BackupGuideDialog.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
            Intent createIntent = companion.createIntent(context, simpleName);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.context4, createIntent);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        bindListeners();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The ReservedSlot80 argument is ignored; this only forwards to the private constructor.
         */
        public Companion(ReservedSlot80 r1) {
            this();
        }

        /**
         * Returns true only when the dialog was requested and accepted. For a stored code of 0,
         * 2280 > 0 passes, and success stores 2280; the next call sees 2280 > 2280 as false and
         * returns false. A null or invalid context also returns false.
         */
        public final boolean shouldShowBackupGuide(Context context) {
            boolean z = false;
            if (context != null && PermissionsKt.isContextValid(context)) {
                AppVersionPrefs appVersionPrefs = AppVersionPrefs.instance;
                if (2280 > appVersionPrefs.getVersionCode() && GoogleLoginHelper.INSTANCE.getLastValidAccount(context) == null) {
                    z = GuideManager.INSTANCE.request(new BackupGuideDialog(context));
                    if (z) {
                        FileManagerAnalytics.INSTANCE.trackCloudGuideShow();
                        appVersionPrefs.setVersionCode(2280);
                    }
                }
            }
            return z;
        }
    }
}
