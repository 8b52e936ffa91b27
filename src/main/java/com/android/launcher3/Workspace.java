package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import galbetor.PrefsRegistry;

import java.util.ArrayList;

/**
 * The desktop: the pages of the home screen.
 */
public class Workspace extends PagedView {

    /** The custom screen, kept as the first page, left of the desktop pages; null without one. */
    private View mCustomContent;
    private Launcher.CustomContentCallbacks mCustomContentCallbacks;
    private boolean mCustomContentShowing;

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

    /** Puts the custom screen in as the first page; it stays there when the desktop pages are laid out again. */
    public void addToCustomContentPage(View customContent, Launcher.CustomContentCallbacks callbacks, String description) {
        if (customContent.getParent() instanceof ViewGroup) {
            ((ViewGroup) customContent.getParent()).removeView(customContent);
        }
        customContent.setContentDescription(description);
        mCustomContent = customContent;
        mCustomContentCallbacks = callbacks;
        addView(customContent, 0);
        // The page in view moves one to the right, so the same desktop page stays in view.
        mCurrentPage++;
    }

    public boolean hasCustomContent() {
        return mCustomContent != null;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        if (mCustomContent != null) {
            addView(mCustomContent, 0);
        }
    }

    @Override
    public void setCurrentPage(int page) {
        super.setCurrentPage(page);
        updateCustomContentVisibility();
    }

    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();
        updateCustomContentVisibility();
    }

    /** Tells the custom screen when it comes into view and when it leaves. */
    private void updateCustomContentVisibility() {
        boolean showing = mCustomContent != null && getPageCount() > 0 && getPageAt(getCurrentPage()) == mCustomContent;
        if (showing != mCustomContentShowing) {
            mCustomContentShowing = showing;
            if (showing) {
                mCustomContentCallbacks.onShow(false);
            } else {
                mCustomContentCallbacks.onHide();
            }
        }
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
