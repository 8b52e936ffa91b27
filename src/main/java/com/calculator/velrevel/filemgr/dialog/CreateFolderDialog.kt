/*
 * Shows an untitled, full-screen dialog with one text field and passes the entered folder name to
 * a callback. newInstance stores the callback, onCreateView inflates the rename layout, and
 * onViewCreated wires the OK and Cancel buttons to the two click handlers.
 */
package com.calculator.velrevel.filemgr.dialog

import galbetor.showToast
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.DialogRenameBinding

class CreateFolderDialog : BaseDialogFragment() {

    private var binding: DialogRenameBinding? = null
    /**
     * The default does nothing, so confirming on an instance not built through newInstance has no
     * effect.
     */
    private var ensureRename: (name: String) -> Unit = {}

    companion object {
        fun newInstance(
            ensureRename: (name: String) -> Unit
        ): CreateFolderDialog {
            val dialog = CreateFolderDialog()
            dialog.ensureRename = ensureRename
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogRenameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, neither button gets a listener.
        val binding = binding ?: return
        binding.etRename.requestFocus()
        binding.tvOk.setOnClickListener { onConfirmClick(binding, it) }
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(binding: DialogRenameBinding, view: View) {
        val name = binding.etRename.text.toString()
        // Only a zero-length string is rejected; a name of just spaces, such as " ", is accepted
        // unchanged.
        if (name.isEmpty()) {
            showToast(R.string.filemgr_tips_creation_cannot_be_empty)
        } else {
            // The dialog is dismissed before the callback receives the name.
            dismiss()
            ensureRename(name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the current theme back keeps it and only drops the title bar.
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )
            // A transparent window background, together with the full-screen layout, leaves only
            // the inflated layout visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
