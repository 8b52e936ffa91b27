package com.renrafen.lib.search.core.impl.apps;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/**
 * One installed app as app search sees it: its component, label, icon and package.
 */
public class AppDataInfo {
    private ComponentName componentName;
    private CharSequence label;
    private Drawable icon;
    private String packageName;

    public ComponentName getComponentName() {
        return componentName;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
