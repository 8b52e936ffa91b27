package com.calculator.velrevel.calculator2.ui.calculator

import android.util.Property
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

abstract class Calculator4Fragment {

    // Exposes a TextView's text color as an animatable property
    class TextColorProperty(c: Class<Int>) : Property<TextView, Int>(c, "textColor") {

        override fun get(objTextView: TextView): Int = objTextView.currentTextColor

        override fun set(objTextView: TextView, iColor: Int) {
            objTextView.setTextColor(iColor)
        }
    }

    /**
     * Resolved only when invoked. requireActivity() throws if the fragment is not attached, so
     * invoke after attach; the activity scope lets its fragments share view models.
     */
    class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

}
