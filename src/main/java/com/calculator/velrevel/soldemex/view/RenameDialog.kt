/*
 * Lets the user edit a name in a dialog. Only the base name is edited, and any extension is put
 * back on confirm. The companion `show` reuses a fragment already registered under the tag. It
 * passes the original name, album flag and taken names as arguments, and sets the callback and
 * activity straight on the instance. `onViewCreated` reads those arguments, strips the extension,
 * picks a length limit and attaches a `RenameTextWatcher`. The watcher enforces the limit, flags
 * taken names and toggles the confirm button. Confirm trims the text, rejects blanks and hands the
 * callback the new name with the extension restored.
 */
package com.calculator.velrevel.soldemex.view

import galbetor.AppUtils2
import galbetor.HiddenFileUtils
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.DialogRenameBinding
import kotlin.jvm.internal.Ref

class RenameDialog : BaseDialogFragment() {

    companion object {
        fun show(
            activity: Activity?,
            fragmentManager: FragmentManager,
            oriName: String? = null,
            isAlbum: Boolean = false,
            nameArray: Array<String>? = null,
            cancelable: Boolean = false,
            ensureRename: ((String, RenameDialog) -> Unit)
        ) {
            // Looking the fragment up by tag first means a repeated call updates and reshows the
            // same instance instead of creating a second dialog.
            val dialog: RenameDialog =
                (fragmentManager.findFragmentByTag("RenameDialog") as RenameDialog?)
                    ?: RenameDialog()
            dialog.arguments = bundleOf(
                "ori_name" to oriName,
                "is_album" to isAlbum,
                "name_array" to nameArray
            )
            dialog.activity = activity
            dialog.setCallbackEnabled(cancelable)
            dialog.ensureRename = ensureRename
            dialog.showSafely(activity, fragmentManager, "RenameDialog")
        }
    }

    private var binding: DialogRenameBinding? = null
    private var ensureRename: (((String, RenameDialog) -> Unit))? = null
    private var oriName: String? = ""
    private var isAlbum = false
    private var nameArray: Array<String>? = null
    private var activity: Activity? = null
    private var extensionSuffix: String? = null
    private var textWatcher: TextWatcher? = null

    /**
     * The button is blocked through clickability and dimmed to 30% alpha rather than disabled, so
     * the watcher and the initial setup can flip it freely.
     */
    private fun updateConfirmButton(enabled: Boolean) {
        binding?.tvOk?.isClickable = enabled
        binding?.tvOk?.alpha = if (enabled) 1f else 0.3f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_FRAME, R.style.NewDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRenameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The layout is applied in onStart because the dialog window only exists once the dialog
        // has been created.
        if (dialog != null && dialog!!.window != null) {
            applyDialogLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // Fields keep their defaults unless `show` supplied arguments, detected by the presence of
        // the original-name key.
        if (arguments != null && arguments.containsKey("ori_name")) {
            oriName = arguments.getString("ori_name")
            isAlbum = arguments.getBoolean("is_album", false)
            nameArray = arguments.getStringArray("name_array")
        }
        binding?.let { binding ->
            var text: String? = oriName
            // Shared with the watcher, this holds the length of the original base name and lets it
            // grow the limit for an over-long original. For example, "photo.jpg" becomes suffix
            // ".jpg", text "photo" and length 5, if the helpers split it that way. With no
            // extension, the suffix stays null and nothing is appended later.
            val oldLength = Ref.IntRef()
            if (text != null) {
                val extensionSuffix = HiddenFileUtils.getFileExtension(text!!)
                if (extensionSuffix.isNotEmpty()) {
                    this.extensionSuffix = ".$extensionSuffix"
                }
                text = HiddenFileUtils.removeFileExtension(text!!)
                oldLength.element = text.length
            }
            // Albums allow 128 characters and get their own hint; everything else allows 42.
            val maxLength = if (isAlbum) {
                binding.etRename.hint = resources.getString(R.string.album_name)
                128
            } else {
                42
            }
            binding.etRename.requestFocus()
            // The button starts blocked. The watcher is attached before setText below, so setting
            // the original name runs it and decides the button's first real state.
            updateConfirmButton(false)
            val watcher = RenameTextWatcher(oldLength, maxLength, binding, this)
            textWatcher = watcher
            binding.etRename.addTextChangedListener(watcher)
            binding.tvOk.setOnClickListener {
                val text = binding.etRename.text.toString()
                val newName = text.trim()
                if (newName.isEmpty()) {
                    AppUtils2.showToast(R.string.empty_name_warn)
                    return@setOnClickListener
                }
                // For albums the dialog stays open, and the callback receives the dialog so it can
                // dismiss it itself.
                if (!isAlbum) {
                    dismiss()
                }
                ensureRename?.invoke(newName + extensionSuffix.orEmpty(), this)
            }
            binding.tvCancel.setOnClickListener { dismiss() }
            text?.let {
                binding.etRename.setText(it)
                // Selecting the whole name lets the first keystroke replace it.
                Selection.selectAll(binding.etRename.text)
            }
            // Showing the keyboard is delayed 100 ms so the focused field is attached before the
            // request.
            binding.etRename.postDelayed({
                val inputMethodManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(
                    binding.etRename,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }, 100)
        }
    }

    /**
     * Validates every edit against the length limit and the taken names, and drives the hint text
     * and confirm button of its dialog.
     */
    class RenameTextWatcher(
        private val ref: Ref.IntRef,
        private val maxLength: Int,
        private val binding: DialogRenameBinding,
        private val dialog: RenameDialog
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val asString = s?.toString()
            val length = asString?.length ?: 0
            // An existing name longer than the limit may keep its original length
            val limit = maxOf(ref.element, maxLength)
            // Over the limit, the text is cut back. With maxLength 42 and an original of 50,
            // typing a 51st character truncates to 50.
            if (length > limit) {
                // The listener is detached around setText and setSelection so the truncation does
                // not re-enter afterTextChanged.
                binding.etRename.removeTextChangedListener(dialog.textWatcher)
                binding.etRename.setText(asString?.substring(0, limit))
                binding.etRename.setSelection(binding.etRename.text.length)
                binding.etRename.addTextChangedListener(dialog.textWatcher)
                binding.tvInputTips.visibility = View.VISIBLE
                binding.tvInputTips.text =
                    dialog.resources.getString(R.string.max_characters_reached)
                if (!asString?.trim().isNullOrEmpty()) {
                    dialog.updateConfirmButton(ref.element <= limit)
                } else {
                    dialog.updateConfirmButton(false)
                }
            } else {
                // Taken names are compared with the trimmed base name, without the extension, and
                // an exact match blocks confirming.
                if (dialog.nameArray != null && dialog.nameArray!!
                        .contains(asString?.trim())
                ) {
                    binding.tvInputTips.visibility = View.VISIBLE
                    binding.tvInputTips.text =
                        dialog.resources.getString(R.string.name_already_in_use)
                    dialog.updateConfirmButton(false)
                } else {
                    binding.tvInputTips.visibility = View.GONE
                    dialog.updateConfirmButton(!asString?.trim().isNullOrEmpty())
                }
            }
            // The allowance for an over-long original name shrinks as the user deletes
            if (length < ref.element) {
                ref.element = length
            }
            // While the remaining allowance still exceeds the normal limit, confirming stays
            // blocked. A 50-character original trimmed to 45 leaves 45 and stays blocked; at 42
            // the button can enable.
            if (ref.element > maxLength) {
                binding.tvInputTips.visibility = View.VISIBLE
                binding.tvInputTips.text =
                    dialog.resources.getString(R.string.max_characters_reached)
                dialog.updateConfirmButton(false)
            }
        }
    }
}
