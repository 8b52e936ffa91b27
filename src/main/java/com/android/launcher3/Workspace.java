package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;

import galbetor.PrefsRegistry;

import java.util.ArrayList;

/**
 * The desktop: the pages of the home screen.
 */
public class Workspace extends PagedView {

    public Workspace(Context context) {
        super(context);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the default home page that the settings name (1-based there). */
    public void setDefaultPage() {
        int defaultScreen = PrefsRegistry.getInstance(getContext()).getDataHelper().getDefaultScreen();
        setCurrentPage(defaultScreen - 1);
    }

    /** The icon containers of every desktop page, then those of the dock. */
    public ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers() {
        ArrayList<ShortcutAndWidgetContainer> containers = new ArrayList<>();
        addContainers(this, containers);
        Launcher launcher = Launcher.getLauncher(getContext());
        if (launcher != null && launcher.getHotseat() != null) {
            addContainers(launcher.getHotseat(), containers);
        }
        return containers;
    }

    private static void addContainers(PagedView pages, ArrayList<ShortcutAndWidgetContainer> out) {
        for (int i = 0; i < pages.getPageCount(); i++) {
            if (pages.getPageAt(i) instanceof CellLayout) {
                out.add(((CellLayout) pages.getPageAt(i)).getShortcutsAndWidgets());
            }
        }
    }
}
