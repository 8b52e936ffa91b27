/*
 * Frame layout with the same hook as the constraint variant: when a visibility change reports
 * VISIBLE and the home switch is on, it logs and sends the intent built by LauncherReceiver.
 */
package com.calculator.velrevel.views;

import galbetor.AppLogger;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixrazo.launcher.LauncherReceiver;
import com.calculator.velrevel.VelreVelReceiver;

public final class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility belongs to changedView, so an ancestor becoming visible also triggers the
        // broadcast.
        boolean isVisible = visibility == VISIBLE;
        if (isVisible) {
            if (VelreVelReceiver.Companion.isHomeSwitchOn()) {
                AppLogger.debugWithTrace("SwitchHome", "start sendBroadcast ");
                Intent intent = LauncherReceiver.createBroadcastIntent(getContext());
                getContext().sendBroadcast(intent);
            }
        }

    }
}
