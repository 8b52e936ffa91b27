/*
 * A launcher action has an id, a label, an Action key and an execute step that runs against a
 * context and a view.
 */
package com.calculator.velrevel.launcher.initialize.action;

import android.content.Context;
import android.view.View;

/**
 * 启动器的点击动作
 */
public interface LauncherAction {

    int getId();

    String getLabel();

    void execute(Context context,View view);

    Action getAction();

    enum Action {
        DOCK_ADD
    }
}
