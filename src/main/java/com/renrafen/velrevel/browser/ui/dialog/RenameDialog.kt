/*
 * Lets the user rename a file by editing only its base name, while the extension is kept aside and
 * re-attached. showDialog reuses a fragment already registered under its tag or creates one,
 * passes the old name through arguments and stores the callback. onViewCreated splits the name and
 * fills the field. After 100 ms it focuses the field, moves the cursor to the end and opens the
 * keyboard. Confirming an empty field shows a toast and keeps the dialog open; otherwise the
 * dialog closes and the callback gets the new full name.
 */
package com.renrafen.velrevel.browser.ui.dialog

import galbetor.FileNameUtil
import galbetor.Invokable2
import galbetor.PairFactory
import galbetor.showKeyboard
import galbetor.showToast
import android.app.Activity
import android.os.Bundle
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogRenameBinding
import com.renrafen.velrevel.browser.ui.base.BaseDialogFragment

class RenameDialog : BaseDialogFragment() {
    private var binding: Browser2DialogRenameBinding? = null
    private var originalName: String? = ""
    /**
     * Holds the extension with its leading dot. It stays null when there is none, in which case
     * nothing is appended on confirm.
     */
    private var suffix: String? = null
    private var callback: Invokable2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_FRAME, R.style.Browser2DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Browser2DialogRenameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            configureWindow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey(ORIGINAL_FILE_NAME)) {
                originalName = it.getString(ORIGINAL_FILE_NAME)
            }
        }
        binding?.run {
            this.etRename.requestFocus()
            tvOk.setOnClickListener(this@RenameDialog::onConfirmClick)
            tvCancel.setOnClickListener(this@RenameDialog::onCancelClick)
            originalName?.let {
                val sfx = FileNameUtil.getExtension(it)
                // For example, if getExtension returns pdf, suffix becomes .pdf, while an empty
                // result leaves suffix null.
                if (sfx.isNotEmpty()) {
                    suffix = ".$sfx"
                }
                etRename.setText(FileNameUtil.getNameWithoutExtension(it))
                Selection.selectAll(etRename.text)
            }
            // Runs 100 ms later on the field's message queue rather than during onViewCreated
            // itself.
            this.etRename.postDelayed ({
               focusAndShowKeyboard()
            }, 100)
        }

    }

    private fun onConfirmClick(view: View?) {
        binding?.run {
            val text = etRename.text.toString()
            if (text.isEmpty()) {
                showToast(R.string.empty_name_warn)
            } else {
                // With field text summary and suffix .pdf, the callback receives summary.pdf,
                // after the dialog has been dismissed.
                dismiss()
                callback?.invoke(text + (suffix ?: ""))
            }
        }
    }

    private fun focusAndShowKeyboard() {
        binding?.run {
            etRename.setSelection(etRename.text.length)
            etRename.requestFocus()
            showKeyboard(context, etRename)
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    companion object {
        private const val ORIGINAL_FILE_NAME = "ori_name"
        private const val RENAME_DIALOG_TAG = "RenameDialog"

        fun showDialog(activity: Activity?, fragmentManager: FragmentManager, originalName: String?, ensureRename: Invokable2) {
            // Looking up the tag first means a dialog already in the manager is updated instead of
            // a second one being added.
            val renameDialog = (fragmentManager.findFragmentByTag(RENAME_DIALOG_TAG) as RenameDialog?) ?: RenameDialog()
            renameDialog.apply {
                arguments = bundleOf(ORIGINAL_FILE_NAME to originalName)
                callback = ensureRename
            }
            renameDialog.showSafely(activity, fragmentManager, RENAME_DIALOG_TAG)
        }
    }
}
