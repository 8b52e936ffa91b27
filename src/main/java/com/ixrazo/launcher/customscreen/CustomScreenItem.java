/*
 * Holds one entry of the custom screen, either an app widget or a built-in model, together with
 * its view and a ScreenSizeLimiter that bounds its size and position. The widget constructor fills
 * the limiter from saved sizes and margins, while the model constructor takes its type id, layout
 * and title from a ModelType and asks the data helper for the next screen. Callers set view
 * afterwards; applyLayoutParams and applyWidgetSize then push the limiter's values into that view,
 * and notifyShown or notifyHidden pass page visibility on to model views.
 */
package com.ixrazo.launcher.customscreen;

import galbetor.ScreenSizeLimiter;
import galbetor.ScrollAwareLayout;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.launcher3.LauncherApplication;

public class CustomScreenItem {

    public int id;
    /**
     * 1 marks a built-in model and 2 an app widget; the show and hide hooks act only on 1.
     */
    public int itemType;
    public int typeId;
    public String title;
    public View view;
    public int screen;
    public ScreenSizeLimiter layout;
    public boolean active;
    public ComponentName provider;
    public int layoutId;

    public CustomScreenItem() {

    }

    /**
     * Builds the limiter from the saved maximum width and height, storing leftPadding as its
     * offset and topMargin as its requested value, which buildLayoutParams later reads back as the
     * margins.
     */
    public CustomScreenItem(int id, int typeId, ComponentName provider, int screen, int itemType, int maxWidth, int maxHeight, int leftPadding, int topMargin) {
        this.id = id;
        this.typeId = typeId;
        this.screen = screen;
        this.itemType = itemType;
        this.layout = new ScreenSizeLimiter(maxWidth, maxHeight);
        this.layout.setOffset(leftPadding);
        this.layout.setRequested(topMargin);
        this.provider = provider;

    }

    public CustomScreenItem(CustomScreenDataHelper.ModelType type) {
        // item type 1 is a built-in model
        this.itemType = 1;
        this.typeId = type.uniqueId;
        this.layoutId = type.layoutId;
        this.title = LauncherApplication.getAppContext().getString(type.title);
        // Each new model takes the next screen the data helper hands out.
        this.screen = CustomScreenDataHelper.getInstance().getNextScreen();
    }

    /**
     * Reuses the view's current params when it has any, so they must be FrameLayout.LayoutParams
     * or the cast throws; otherwise it makes new ones, and both paths set the same four values.
     */
    private FrameLayout.LayoutParams buildLayoutParams() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout.LayoutParams lpw;
        if (params == null) {
            lpw = new FrameLayout.LayoutParams(layout.clampSize(), layout.getCurrentMax());
            lpw.leftMargin = layout.clampOffset();
            lpw.topMargin = layout.getRequestedSize();

        } else {
            lpw = (FrameLayout.LayoutParams) params;
            lpw.width = layout.clampSize();
            lpw.height = layout.getCurrentMax();
            lpw.leftMargin = layout.clampOffset();
            lpw.topMargin = layout.getRequestedSize();
        }
        return lpw;

    }

    /**
     * Tells the hosted widget its size in dp, with the same value for minimum and maximum; for
     * example 900 px at density 2.5 gives 360. Views that are not AppWidgetHostView are skipped,
     * and an error from the update is caught so it does not reach the caller.
     */
    public void applyWidgetSize(Context context) {
        if (view == null || !(view instanceof AppWidgetHostView)) {
            return;
        }
        AppWidgetHostView hostView = (AppWidgetHostView) view;
        float density = context.getResources().getDisplayMetrics().density;
        if (layout != null) {
            try {
                hostView.updateAppWidgetSize(null,
                        (int) (layout.clampSize() / density),
                        (int) (layout.getCurrentMax() / density),
                        (int) (layout.clampSize() / density),
                        (int) (layout.getCurrentMax() / density));

            } catch (Throwable e) {
                if (provider == null) {
                    return;
                }
                provider.flattenToShortString();
            }
        }
    }

    /**
     * Does nothing until both a view and a limiter exist, as for a model item before a view is
     * set.
     */
    public void applyLayoutParams() {
        if (this.view != null && this.layout != null) {
            this.view.setLayoutParams(this.buildLayoutParams());
        }
    }

    public void notifyHidden() {
        if (this.itemType == 1
                && this.view != null
                && this.view instanceof ScrollAwareLayout) {
            ((ScrollAwareLayout) view).onHide();
        }
    }

    public void notifyShown() {
        if (this.itemType == 1
                && this.view != null
                && this.view instanceof ScrollAwareLayout) {
            ((ScrollAwareLayout) view).onShow();
        }
    }

    /**
     * Fills a bundle with the widget sizing keys in dp, min and max equal, or returns null when
     * there is no limiter.
     */
    public Bundle buildWidgetOptions(Context context) {
        if (layout!=null) {
            float density = context.getResources().getDisplayMetrics().density;
            int width = (int)(layout.clampSize() / density);
            int height = (int)(layout.getCurrentMax() / density);
            Bundle outState = new Bundle();
            outState.putInt("appWidgetMinWidth", width);
            outState.putInt("appWidgetMinHeight", height);
            outState.putInt("appWidgetMaxWidth", width);
            outState.putInt("appWidgetMaxHeight", height);
            return outState;
        }else{
            return null;
        }
    }


}
