package com.calculator.velrevel.soldemex.edit

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.compoment.BaseFragment

/**
 * Base for edit tool fragments that report back through an [EditContract].
 */
abstract class BaseEditFragment<T : ViewBinding> : BaseFragment<T>(), View.OnClickListener {
    protected open var editCallback: EditContract? = null

    /**
     * Called when fragment give the edited bitmap .
     */
    protected open fun applyEditedBitmap(bitmap: Bitmap) {
        // The bitmap goes to the host before the tool is removed.
        editCallback?.onBitmapChanged(bitmap)
        editCallback?.onChildFragmentRemoved(this)
        editCallback?.onFinishRequested()
    }

    /**
     * Called from [onViewCreated] once the view is created.
     */
    abstract fun onViewReady()

    /**
     * Called when user take back.
     */
    protected open fun onClose() {
        editCallback?.onChildFragmentRemoved(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against this fragment's lifecycle. Being added after the host's callback, it
        // receives back presses first while the tool is shown, closing the tool instead of leaving
        // the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onClose()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }
}
