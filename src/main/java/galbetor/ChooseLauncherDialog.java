/*
 * Dialog that invites the user to choose a launcher, laid out full width with 20 dp side padding.
 * It closes through its two buttons or Back. Back and the later button clear the always-show guide
 * flag. The settings button leaves the flag as it is and opens launcher settings with the stored
 * context.
 */
package galbetor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixrazo.launcher.LauncherUtils;

public class ChooseLauncherDialog extends Dialog {

    private final Context context;

    public ChooseLauncherDialog(Context context) {
        super(context, com.ixrazo.launcher.R.style.LauncherNewDialogStyle);
        this.context = context;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LauncherGuidePrefs.setNeedShowGuideAlways(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calculator.velrevel.R.layout.dialog_guide_choose_launcher);
        applyWindowLayout();
        // Touching outside does nothing, so the user must press Back or one of the buttons to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        findViewById(com.calculator.velrevel.R.id.tvGoToSet).setOnClickListener((View view) -> {
            ChooseLauncherDialog.this.dismiss();
            LauncherConfig.openLauncherSetting(ChooseLauncherDialog.this.context, false);
        });
        findViewById(com.calculator.velrevel.R.id.tvMaybeLatter).setOnClickListener((View view) -> {
            LauncherGuidePrefs.setNeedShowGuideAlways(false);
            ChooseLauncherDialog.this.dismiss();
        });
    }

    private void applyWindowLayout() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving full width and a height that fits the
        // content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        int padding = LauncherUtils.dpToPx(20.0F);
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
    }
}
