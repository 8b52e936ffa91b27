/*
 * Wraps DialogFragment so that a show request is dropped instead of committed when the host cannot
 * take a fragment transaction. The Activity overload first asks canShow. Both show overrides also
 * refuse when the fragment is already added or visible, or when stateSaved is set. stateSaved
 * turns true in onSaveInstanceState and back to false in onResume, so any show between those two
 * callbacks is skipped silently. configureWindow lays the dialog out as a centered, full-width,
 * content-height window with side padding and no outside-touch cancel, and it has effect only once
 * getDialog returns a dialog.
 */
package com.renrafen.velrevel.browser.ui.base;

import galbetor.ActivityIntentUtils;
import galbetor.DensityUtils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;

/**
 * 具有改进的显示逻辑的基础对话框片段。
 * 在尝试显示对话框之前，检查Activity是否处于可安全显示的活动状态。
 */
public class BaseDialogFragment extends DialogFragment {

    private boolean stateSaved;

    /**
     * Passes only when ActivityIntentUtils.isActive reports the activity as active; a
     * BaseSuperActivity must also report isFragmentStateSafe, while any other activity type passes
     * on the first check alone.
     */
    private boolean canShow(Activity activity) {
        if (ActivityIntentUtils.isActive(activity)) {
            BaseSuperActivity superActivity;
            if (activity instanceof BaseSuperActivity) {
                superActivity = (BaseSuperActivity) activity;
            } else {
                superActivity = null;
            }
            if (superActivity != null ? superActivity.isFragmentStateSafe() : true) {
                return true;
            }
        }
        return false;
    }

    /**
     * 安全显示方法，替代FragmentManager的show()方法
     * @param activity 活动实例
     * @param fm FragmentManager实例
     */
    public final void show(Activity activity, FragmentManager fm, String tag) {
        if (canShow(activity)) {
            show(fm, tag);
        }
    }

    protected void configureWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        Dialog attributesDialog = getDialog();
        Window dialogWindow = null;
        Window attributesWindow;
        WindowManager.LayoutParams attributes;
        // The attributes object is edited in place, and the new width and height reach the window
        // through the setAttributes call further down.
        if (attributesDialog != null && (attributesWindow = attributesDialog.getWindow()) != null) {
            attributes = attributesWindow.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (attributes != null) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        Dialog targetDialog = getDialog();
        if (targetDialog != null) {
            dialogWindow = targetDialog.getWindow();
        }
        if (dialogWindow != null) {
            dialogWindow.setAttributes(attributes);
        }
        // The decor view padding of DensityUtils.dpToInt(20) on the left and right keeps the
        // MATCH_PARENT width away from the screen edges.
        int dialogMargin = DensityUtils.dpToInt(20);
        Dialog paddingDialog = getDialog();
        if (paddingDialog != null) {
            Window paddingWindow = paddingDialog.getWindow();
            if (paddingWindow != null) {
                View decorView = paddingWindow.getDecorView();
                if (decorView != null) {
                    decorView.setPadding(dialogMargin, 0, dialogMargin, 0);
                }
            }
        }
        Dialog cancelDialog = getDialog();
        if (cancelDialog != null) {
            cancelDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!isAdded() && !isVisible() && !stateSaved) {
            return super.show(transaction, tag);
        }
        // -1 tells the caller that no transaction was committed, in place of the back stack id
        // that super.show returns.
        return -1;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded() && !isVisible() && !stateSaved) {
            super.show(manager, tag);
        }
    }
}
