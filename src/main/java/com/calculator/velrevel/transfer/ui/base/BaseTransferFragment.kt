/*
 * Base for transfer screens: it builds each subclass's view binding by reflection, shares an
 * activity-scoped TransferViewModel and preferences, and calls initViews once the view exists.
 */
package com.calculator.velrevel.transfer.ui.base

import galbetor.UserPreferences
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.transfer.viewmodel.TransferViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseTransferFragment<VB : ViewBinding> : BackPressDispatcherFragment<VB>() {
    /**
     * Scoped to the host activity, so sibling fragments share this instance.
     */
    val viewModel: TransferViewModel by activityViewModels()

    @Suppress("UNCHECKED_CAST")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        // The concrete fragment must extend this class directly with a concrete binding type, or
        // this cast throws.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        val clazz = superClass.actualTypeArguments[0] as Class<VB>
        // Invokes the binding's static one-argument inflate, hence the null receiver.
        return clazz.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as VB
    }

    /**
     * Backed by the app-wide private "TransferSp" file.
     */
    protected val transferPrefs = UserPreferences(
        VelreVelApplication.getInstance().getSharedPreferences(
            "TransferSp",
            Context.MODE_PRIVATE
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so subclasses see a created view.
        initViews()
    }

    abstract fun initViews()
}
