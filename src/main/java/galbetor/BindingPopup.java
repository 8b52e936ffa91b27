/*
 * Abstract base that holds a view binding of type T and a PopupWindow for subclasses. Both start
 * null and are reached only through the protected final getters and setters.
 */
package galbetor;

import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

public abstract class BindingPopup<T extends ViewBinding> {
    private T binding;
    private PopupWindow popupWindow;

    protected final T getBinding() {
        return this.binding;
    }

    protected final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    protected final void setBinding(T t) {
        this.binding = t;
    }

    protected final void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}
