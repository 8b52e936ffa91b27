/*
 * Holds a PopupWindow and its ViewBinding for subclasses. Both start null and are set and read
 * only through protected final accessors, which subclasses cannot override.
 */
package galbetor;

import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

public abstract class PopupBinder {
    private PopupWindow popupWindow;
    private ViewBinding binding;

    protected final PopupWindow getPopupWindow() {
        return popupWindow;
    }

    protected final ViewBinding getBinding() {
        return binding;
    }

    protected final void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    protected final void setBinding(ViewBinding viewBinding) {
        binding = viewBinding;
    }
}
