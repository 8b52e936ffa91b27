/*
 * Constraint layout that sends a broadcast whenever a visibility change reports VISIBLE and
 * VelreVelReceiver's home switch is on; LauncherReceiver builds the intent from the view's
 * context. The check runs on every such callback, so repeated visibility changes send repeated
 * broadcasts.
 */
package com.calculator.velrevel.views;

import galbetor.AppLogger;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrazo.launcher.LauncherReceiver;
import com.calculator.velrevel.VelreVelReceiver;

public final class CustomConstraintLayout extends ConstraintLayout {

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility tested belongs to changedView, which can be this view or one of its
        // ancestors.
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
