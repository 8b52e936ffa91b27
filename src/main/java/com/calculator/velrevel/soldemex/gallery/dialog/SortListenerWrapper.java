/*
 * Forwards each sort choice to the wrapped listener unchanged; SortAdapter holds this wrapper
 * instead of the caller's listener.
 */
package com.calculator.velrevel.soldemex.gallery.dialog;

public final class SortListenerWrapper implements
        SortPopupWindow.SortListener {
    final SortPopupWindow.SortListener listener;

    SortListenerWrapper(SortPopupWindow.SortListener listener) {
        this.listener = listener;
    }

    @Override 
    public void onSortSelected( SortPopupWindow.SortOption sortBean,  boolean isAscending) {
        this.listener.onSortSelected(sortBean, isAscending);
    }

}
