package galbetor;

import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a popup window together with the view binding of its content.
 *
 * @param <T> type of the view binding
 */
public abstract class BindingPopupHolder<T extends ViewBinding>
{
	/**
	 * Both fields stay null until a subclass sets them, so the getters can return null before
	 * then.
	 */
	private PopupWindow popupWindow;
	private T binding;


	protected final PopupWindow getPopupWindow()
	{
		return popupWindow;
	}

	protected final T getBinding()
	{
		return binding;
	}

	protected final void setPopupWindow(PopupWindow value)
	{
		popupWindow = value;
	}

	protected final void setBinding(T binding)
	{
		this.binding = binding;
	}

}
