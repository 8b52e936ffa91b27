package com.calculator.velrevel.browser.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment

abstract class BrowserBaseFragment<T : ViewBinding> : BackPressDispatcherFragment<T>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A clickable root consumes taps on empty areas, so they never reach views behind this
        // fragment.
        view.isClickable = true
        return view
    }
}
