/*
 * A confirmation dialog: the delete view dismisses it and then runs the stored onConfirm callback,
 * while the cancel view only dismisses it. Optional argument strings under "Tip", "Delete" and
 * "Cancel" replace the layout's own texts once the view exists. The callback is kept only in a
 * field, not in the arguments, so a dialog the framework recreates has onConfirm null, and Delete
 * then just closes it.
 */
package com.calculator.velrevel.soldemex.edit.view

import galbetor.Invokable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.DialogEnsureDeleteBinding

class EnsureDeleteDialog : BaseDialogFragment(), View.OnClickListener {

    private var binding: DialogEnsureDeleteBinding? = null

    var onConfirm: Invokable? = null

    companion object {

        /**
         * Builds the dialog with the callback to run when deletion is confirmed.
         */
        fun newInstance(
            ensureDelete: Invokable
        ) = EnsureDeleteDialog().apply {
            this.onConfirm = ensureDelete
        }
    }

    override fun onClick(v: View?) {
        // Both text views share this listener and are told apart by view id; other ids do nothing.
        when (v?.id) {
            R.id.tvCancel -> dismiss()
            R.id.tvDelete -> {
                // Dismissal is requested before the callback runs, and a null callback leaves a
                // plain dismiss.
                dismiss()
                onConfirm?.invoke()
            }

            else -> {} //Ignored
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.NewDialogStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, so the !! on the next line cannot fail.
        binding = DialogEnsureDeleteBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onStart() {
        super.onStart()
        // The layout is applied only when a window exists, such as when the fragment is shown as a
        // dialog.
        if (dialog?.window != null) applyDialogLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        var strDeleteTip: String? = null
        var strDelete: String? = null
        var strCancel: String? = null
        // Each key is read only if present; a missing key or missing arguments leave the string
        // null, and the layout's default text stays.
        if (arguments != null) {
            strDeleteTip =
                if (arguments.containsKey("Tip")) arguments.getString(
                    "Tip"
                ) else null
            strDelete =
                if (arguments.containsKey("Delete")) arguments.getString("Delete") else null
            strCancel =
                if (arguments.containsKey("Cancel")) arguments.getString("Cancel") else null
        }

        binding?.let {
            with(it) {
                // This line registers the dialog itself, not the binding, as the listener.
                tvCancel.setOnClickListener(this@EnsureDeleteDialog)
                tvDelete.setOnClickListener(this@EnsureDeleteDialog)
                strDeleteTip?.let {
                    tvDeleteTip.text = it
                }
                strDelete?.let {
                    tvDelete.text = it
                }
                strCancel?.let {
                    tvCancel.text = it
                }
            }
        }

    }
}
