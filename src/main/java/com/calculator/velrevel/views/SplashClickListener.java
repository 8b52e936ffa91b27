/*
 * Click listener that passes its stored AgreementDialog and the clicked view to
 * SplashView.onQuitDialogClick.
 */
package com.calculator.velrevel.views;

import galbetor.AgreementDialog;

import android.view.View;

public final class SplashClickListener implements View.OnClickListener {

    public final AgreementDialog target;

    public SplashClickListener(AgreementDialog dialog) {
        this.target = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SplashView.onQuitDialogClick(this.target, view);
        throw null;
    }
}
