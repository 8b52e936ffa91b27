package com.calculator.velrevel.browser.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.browser.ui.base.BasePopup

/**
 * A popup built from a view binding: subclasses inflate the binding, fill it in initViews (which
 * also sets binding) and create popupWindow themselves, then show it at an anchor.
 */
abstract class BaseBindingPopup<T : ViewBinding> : BasePopup<T>() {

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initViews()

    abstract fun show(anchor: View)
}
