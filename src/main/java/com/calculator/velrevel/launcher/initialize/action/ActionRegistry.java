/*
 * Maps each launcher action kind to the one component that handles it. It then runs that
 * component's execute for a given context and view.
 */
package com.calculator.velrevel.launcher.initialize.action;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ActionRegistry {
    private final Map<LauncherAction.Action, LauncherAction> actions = new HashMap<>();

    public void register(LauncherAction.Action action, LauncherAction component) {
        // Registering the same kind again replaces the earlier component, because HashMap.put
        // overwrites.
        this.actions.put(action, component);
    }

    public LauncherAction findAction(LauncherAction.Action action) {
        return this.actions.get(action);
    }

    public void perform(Context context, View view, LauncherAction.Action action) {
        LauncherAction component = findAction(action);
        // Kinds with no registered component are ignored, so perform does nothing for them.
        if (component != null) {
            component.execute(context, view);
        }
    }
}
