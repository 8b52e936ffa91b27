/*
 * Gives fragments with a view binding a single hook for setting up their views, called each time
 * the view is created.
 */
package com.calculator.velrevel.filemgr.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment

abstract class FilemgrBaseFragment<T : ViewBinding> : BackPressDispatcherFragment<T>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the parent's onViewCreated, so subclass setup comes second.
        initViews()
    }


    protected abstract fun initViews()
}
