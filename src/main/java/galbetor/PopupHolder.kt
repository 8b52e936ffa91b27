package galbetor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calculator.velrevel.browser.ui.base.BindingPopupHolder

/**
 * A binding popup of the browser: the binding and window are held by BindingPopupHolder; the
 * subclass inflates the binding, fills the content and shows the window at an anchor.
 */
abstract class PopupHolder<T : ViewBinding> : BindingPopupHolder<T>() {
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T
    abstract fun setupContent()
    abstract fun resetContent()
    abstract fun showAt(anchor: View, xOff: Int, yOff: Int)
    abstract fun setupEngineList(context: Context)
}
