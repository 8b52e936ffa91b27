/*
 * Shows a full-width, vertically centered confirmation dialog that ignores touches outside it.
 * Confirm and back both clear the always-show guide flag through LauncherGuidePrefs. Cancel
 * instead dismisses and calls LauncherGuideController.saveDefaultLauncherAndReset with false, and
 * that is the only use of the stored context.
 */
package galbetor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixrazo.launcher.LauncherHelper;

/**
 * Confirmation dialog with a cancel and a confirm button; both dismiss it.
 */
public class ConfirmDialog3 extends Dialog {

    private final Context context;

    public ConfirmDialog3(@NonNull Context context) {
        // Hardcoded theme override.
        super(context, 2132017542);
        this.context = context;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also clears the always-show guide flag.
        LauncherGuidePrefs.setNeedShowGuideAlways(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setupWindow();
        // Only the two buttons or the back key close the dialog, because touches outside are
        // ignored.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> onCancelClicked(view));
        findViewById(R.id.btn_confirm).setOnClickListener(view -> onConfirmClicked(view));
    }

    private void setupWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT, so the
        // window spans the screen width and takes the height of its content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.CENTER;

        getWindow().setAttributes(layoutParams);

        // horizontal padding of 20dp
        int padding = LauncherHelper.dpToPx(20.0f);
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
    }

    /**
     * Dismisses before the controller call and leaves the guide flag unchanged, unlike confirm and
     * back.
     */
    private void onCancelClicked(View view) {
        dismiss();
        LauncherGuideController.saveDefaultLauncherAndReset(context, false);
    }

    /**
     * Clears the flag before dismissing and, unlike cancel, calls no controller.
     */
    private void onConfirmClicked(View view) {
        LauncherGuidePrefs.setNeedShowGuideAlways(false);
        dismiss();
    }
}
