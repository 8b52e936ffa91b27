/*
 * Stores a popup window and its typed view binding for subclasses; each getter returns null until
 * its matching setter has run.
 */
package com.renrafen.velrevel.browser.ui.base;

import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

public abstract class BasePopup<T extends ViewBinding> {

    private PopupWindow popupWindow;

    private T binding;

    protected final PopupWindow getPopupWindow(){ return popupWindow;}

    protected final T getBinding(){ return binding; }

    /**
     * Replaces any earlier window reference without dismissing or closing it.
     */
    protected final void setPopupWindow(PopupWindow popupWindow){
        this.popupWindow = popupWindow;
    }

    protected final void setBinding(T binding){ this.binding = binding; }

}
