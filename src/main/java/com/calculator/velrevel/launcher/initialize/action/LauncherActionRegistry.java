/*
 * Holds at most one LauncherAction for each Action key and runs the action registered for a key on
 * request.
 */
package com.calculator.velrevel.launcher.initialize.action;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class LauncherActionRegistry {

    private final Map<LauncherAction.Action, LauncherAction> map = new HashMap<>();

    /**
     * Registering a key a second time replaces the earlier action.
     */
    public void register(LauncherAction.Action type, LauncherAction action) {
        map.put(type, action);
    }

    public LauncherAction get(LauncherAction.Action type) {
        return map.get(type);
    }

    /**
     * Does nothing when no action is registered for the type.
     */
    public void perform(Context context, View view, LauncherAction.Action type) {
        LauncherAction action = get(type);
        if (action != null) {
            action.execute(context, view);
        }
    }
}
