/*
 * Contract for showing and dismissing a dialog, setting its display mode, and reacting when it
 * closes.
 */
package galbetor;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public interface DialogPresenter {
    void showDialog(Activity activity, FragmentManager fm);

    void dismiss();

    void setDisplayMode(int mode);

    void onDialogClosed();
}
