/*
 * Keeps a PopupWindow and its view binding for subclasses, which set and read them through final
 * protected accessors; both fields stay null until a subclass sets them.
 */
package com.calculator.velrevel.browser.ui.base;

import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

public abstract class BindingPopupHolder<T extends ViewBinding> {

    private PopupWindow popupWindow;
    private T binding;

    protected final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    protected final T getBinding() {
        return this.binding;
    }

    protected final void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    protected final void setBinding(T binding) {
        this.binding = binding;
    }
}
