/*
 * Shows a frameless dialog built from the dialog_recycle_first_delete layout, with an OK button
 * and a cancel button. OK calls the ConfirmListener passed to setListener and then dismisses the
 * dialog. Cancel only dismisses it. If no listener is set, OK just closes the dialog.
 */
package com.calculator.velrevel.recycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment

class FirstDeleteTipDialog : BaseDialogFragment() {
    private var listener: ConfirmListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null checks keep this from throwing when the dialog or its window does not exist
        // yet.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // DialogFragment applies the style only if it is set before the dialog is created, so the
        // call must stay in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.Theme_VelreVel_CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_recycle_first_delete, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Layout is applied in onStart, and only when the dialog and its window both exist.
        if (dialog != null && dialog!!.window != null) {
            applyDialogLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.dialog_ok)
            .setOnClickListener { view: View -> this.onConfirmClick(view) }
        view.findViewById<TextView>(R.id.btn_cancel)
            .setOnClickListener { view: View -> this.onCancelClick(view) }
    }

    private fun onConfirmClick(v: View) {
        // The listener is called before dismiss, so the confirm action runs while the fragment is
        // still attached.
        if (null != listener) {
            listener!!.onConfirm()
        }
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * The listener is a plain field and is not saved in the instance state. A recreated fragment
     * therefore starts with no listener and must be given one again.
     */
    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
