/*
 * A dock action of kind DOCK_ADD, shown with the add-bar drawable. When run inside the launcher
 * activity, it opens that activity's add menu anchored at the tapped view.
 */
package com.calculator.velrevel.launcher.initialize.action.quickadd;

import android.content.Context;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.initialize.action.LauncherAction;

public class QuickAddAction implements LauncherAction {
    @Override
    public int getId() {
        return R.drawable.icon_bar_add;
    }

    @Override
    public void execute(Context context, View view) {
        // Any other context, such as an application context, makes execute do nothing.
        if (context instanceof LauncherActivity){
            ((LauncherActivity) context).showAddMenu(view);
        }
    }

    @Override
    public Action getAction() {
        return Action.DOCK_ADD;
    }

    @Override
    public String getLabel() {
        // No label is given, so callers showing text must handle null.
        return null;
    }
}
