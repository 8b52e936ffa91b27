/*
 * Base for binding-backed activities that sends each view given to setContentView(View) through a
 * StatusBarPaddingHelper. The helper is built in the constructor with the white color resource,
 * and subclasses reach the same instance through getStatusBarHelper.
 */
package com.file.explorer;

import com.file.explorer.clean.R;
import galbetor.StatusBarPaddingHelper;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;

import org.jetbrains.annotations.Nullable;

public abstract class CleanBaseActivity<T extends ViewBinding> extends BaseSuperActivity<T> {
    private final StatusBarPaddingHelper statusBarHelper;

    public CleanBaseActivity() {
        this.statusBarHelper = new StatusBarPaddingHelper(this);
        this.statusBarHelper.setColorRes(R.color.white);
    }

    protected StatusBarPaddingHelper getStatusBarHelper() {
        return this.statusBarHelper;
    }

    @Override
    public void setContentView(@Nullable View view) {
        // The superclass installs the view that the helper returns, not the view passed in.
        super.setContentView(this.getStatusBarHelper().applyStatusBarPadding(view));
    }
}
