/*
 * Shows a rename dialog that splits a file or album name into an editable base and a kept
 * extension, then hands the confirmed name to a caller-supplied callback. The companion show()
 * stores the name, album flag and existing names as fragment arguments and attaches the callback
 * directly to the fragment instance. onViewCreated reads these back, installs
 * RenameDialogTextWatcher, and then prefills and selects the base name. The watcher checks every
 * edit and sets the confirm button through updateConfirmButton. On confirm, the trimmed input plus
 * the extension goes to the callback together with the dialog itself.
 */
package com.calculator.hideu.magicam.view

import galbetor.HiddenFileUtils
import galbetor.showToast
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calculator.hideu.R
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.DialogRenameBinding
import kotlin.jvm.internal.Ref

class RenameDialog : BaseDialogFragment() {

    private var binding: DialogRenameBinding? = null
    private var extension: String? = null
    private var isAlbum: Boolean = false
    /**
     * Kept in a field so the watcher can detach and reattach itself while it truncates the text.
     */
    internal var textWatcher: TextWatcher? = null
    /**
     * Names already taken; the watcher disables confirm while the trimmed input equals one of them
     * exactly.
     */
    internal var nameArray: Array<String>? = null

    private var dialogActivity: Activity? = null
    internal var ensureRenameCallback: ((String, DialogFragment) -> Unit)? = null
    private var originalName: String? = ""

    /** Set by show() when several files are renamed at once. */
    internal var isMultipleSelected: Boolean = false

    /**
     * Disabling makes the button unclickable and dims it to 30% opacity; the watcher calls this on
     * every edit.
     */
    internal fun updateConfirmButton(enabled: Boolean) {
        binding?.tvOk?.isClickable = enabled
        binding?.tvOk?.alpha = if (enabled) 1.0f else 0.3f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setStyle(
            STYLE_NO_FRAME,
            R.style.MyDialogFragmentTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        DialogRenameBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog?.window != null) {
            applyDialogLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // show() always puts this key, even with a null value, so the check only skips bundles
            // built some other way.
            if (it.containsKey("ori_name")) {
                originalName = it.getString("ori_name")
                isAlbum = it.getBoolean("is_album", false)
                nameArray = it.getStringArray("name_array")
            }
        }

        val localBinding = binding ?: return
        var remainTextLength = 0
        val baseName = originalName?.let { name ->
            val ext = HiddenFileUtils.getFileExtension(name)
            if (ext.isNotEmpty()) {
                // A name without an extension leaves extension null, so confirm appends nothing.
                extension = ".$ext"
            }
            val base = HiddenFileUtils.removeFileExtension(name)
            // Length of the prefilled base name; the watcher starts its length allowance at this
            // value, so a longer original name is not cut off on display.
            remainTextLength = base.length
            base
        }

        // File names may have up to 42 characters and album names up to 128.
        var maxLength = 42
        if (isAlbum) {
            localBinding.etRename.hint = resources.getString(R.string.common_title_album_name_hard)
            maxLength = 128
        }

        with(localBinding) {
            etRename.requestFocus()
            // Starts disabled; the setText below fires the watcher, which re-enables it only for a
            // non-empty name that is not in nameArray.
            updateConfirmButton(false)
            textWatcher = RenameDialogTextWatcher(
                baseLength = Ref.IntRef().apply { element = remainTextLength },
                maxLength = maxLength,
                binding = this,
                dialog = this@RenameDialog
            )
            etRename.addTextChangedListener(textWatcher)

            tvOk.setOnClickListener { v ->
                val input = etRename.text.toString().trim()
                if (input.isEmpty()) {
                    R.string.common_tip_empty_names.showToast()
                    return@setOnClickListener
                }
                // For albums the dialog stays open, and the callback receives the dialog as its
                // second argument.
                if (!isAlbum) {
                    this@RenameDialog.dismiss()
                }
                // For example, input "holiday" with extension ".jpg" yields "holiday.jpg".
                ensureRenameCallback?.invoke(input + extension.orEmpty(), this@RenameDialog)
            }

            tvCancel.setOnClickListener { v ->
                this@RenameDialog.dismiss()
            }

            if (baseName != null) {
                // The watcher is already attached at this point, so the prefilled name is
                // validated too; selecting all lets the first keystroke replace it.
                etRename.setText(baseName)
                Selection.selectAll(etRename.text)
            }

            // The soft keyboard is requested 100 ms later rather than right away, after the focus
            // request above.
            etRename.postDelayed({
                val imm = this@RenameDialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(etRename, InputMethodManager.SHOW_IMPLICIT)
            }, 100L)
        }
    }

    companion object {
        fun show(
            activity: Activity?,
            fragmentManager: FragmentManager,
            ori_name: String? = null,
            is_album: Boolean = false,
            nameArray: Array<String>? = null,
            isMultipleSelected: Boolean = false,
            ensureRename: (String, DialogFragment) -> Unit
        ) {
            // A dialog already registered under this tag is reused, and its arguments and callback
            // are replaced.
            val dialog = fragmentManager.findFragmentByTag("RenameDialog") as RenameDialog?
                ?: RenameDialog()
            dialog.arguments = bundleOf(
                "ori_name" to ori_name,
                "is_album" to is_album,
                "name_array" to nameArray
            )
            dialog.dialogActivity = activity
            dialog.isMultipleSelected = isMultipleSelected
            dialog.ensureRenameCallback = ensureRename
            dialog.showSafely(activity, fragmentManager, "RenameDialog")
        }
    }
}
