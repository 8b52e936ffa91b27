/*
 * Preference click handler for the restart setting: each click logs an analytics action and then
 * shows a yes/no confirmation dialog. Yes calls LauncherRestarter.exitProcess, and No only cancels
 * the dialog.
 */
package galbetor;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;

public class RestartConfirmHandler implements PreferenceItemClickListener {
    /**
     * The title and message arguments are string resource IDs; the icon and button labels are
     * fixed resources.
     */
    private void showConfirmDialog(final Context context, int titleStringId, int messageStringId) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_dialog_info)
                .setTitle(titleStringId)
                .setMessage(messageStringId)
                .setPositiveButton(R.string.btn_yes, (dialogInterface, i) -> {
                    LauncherRestarter.exitProcess();
                })
                .setNegativeButton(R.string.btn_no, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                }).create();
        dialog.show();
        // The dialog is shown first and then passed to LauncherHelper.handleDialog along with the
        // context.
        LauncherHelper.handleDialog(context, dialog);
    }

    @Override
    public void onPreferenceItemClick(Context context, PreferenceItem item, Bundle bundle) {
        // The event is logged before the user answers, so declined restarts are counted too.
        AnalyticsLogger2.logActionEvent("settings_cli_restart");
        showConfirmDialog(context, R.string.confirm_title, R.string.restart_confirm_msg);
    }
}
