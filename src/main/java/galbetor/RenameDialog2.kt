/*
 * Dialog that collects a new album name, capping input at 128 characters. It enables OK only for a
 * non-blank name that is not already in nameArray. A TextWatcher re-validates after every edit and
 * toggles the tips text and the OK button. OK passes the trimmed text and the dialog itself to
 * callback and does not dismiss, so closing is up to the caller.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogRenameBinding

class RenameDialog2(
    ctx: Context,
    private val nameArray: Array<String>,
    dialogFlag: Boolean = false,
    private val callback: (String, RenameDialog2) -> Unit
) : BaseBottomDialog<DialogRenameBinding>(ctx, R.style.NewDialogStyle, dialogFlag) {

    override fun inflateBinding(): DialogRenameBinding {
        return DialogRenameBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Kept in a field so afterTextChanged can detach and reattach this same watcher while it
     * replaces the text.
     */
    private var textWatcher: TextWatcher? = null
    private val context: Context = ctx

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupViews()
    }

    private fun setupViews() = with(binding) {
        // Set rename title
        tvRename.text = getContext().getString(R.string.new_album)

        // Configure edit text input
        etRename.focusAndSelectEnd()
        etRename.hint = getContext().getString(R.string.album_name)

        // Initial state: ok button disabled
        setSaveButtonEnabled(false)

        // Text watcher
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputString = s?.toString()
                // Input over 128 characters is cut back to 128
                if (s != null && s.length > 128) {
                    val truncated = inputString?.substring(0, 128)
                    // The watcher is detached around setText. Otherwise setText would fire
                    // afterTextChanged again and re-enter this method.
                    binding.etRename.removeTextChangedListener(textWatcher)

                    binding.etRename.setText(truncated)
                    // Move cursor to end
                    binding.etRename.setSelection(binding.etRename.text.length)

                    binding.etRename.addTextChangedListener(textWatcher)
                    binding.tvInputTips.visibility = View.VISIBLE
                    binding.tvInputTips.text =
                        context.resources.getString(R.string.max_characters_reached)

                    // On this branch OK is enabled whenever the cut text is not blank after
                    // trimming.
                    setSaveButtonEnabled(inputString != null && inputString.trim().isNotEmpty())
                } else {
                    // Exact, case-sensitive match on the trimmed text. A null Editable counts as
                    // not in use.
                    val isNameInUse =
                        inputString?.let { nameArray.contains(it.trim()) } ?: false

                    if (isNameInUse) {
                        binding.tvInputTips.visibility = View.VISIBLE
                        binding.tvInputTips.text =
                            context.resources.getString(R.string.name_already_in_use)
                        setSaveButtonEnabled(false)
                    } else {
                        // Name not in use
                        binding.tvInputTips.visibility = View.GONE
                        // Whitespace-only input keeps OK disabled.
                        setSaveButtonEnabled(inputString != null && inputString.trim().isNotEmpty())
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }

        etRename.addTextChangedListener(textWatcher)

        // OK button
        tvOk.setOnClickListener {
            // The text is trimmed again on tap, so callback gets the name without surrounding
            // spaces. Blank text shows a toast instead and leaves the dialog open.
            val input = etRename.text.toString().trim()
            if (input.isNotBlank()) {
                callback(input, this@RenameDialog2)
            } else {
                Logger3.showToast(R.string.empty_input)
            }
        }

        tvCancel.setOnClickListener { dismiss() }

        // Show keyboard
        etRename.postDelayed({ Logger3.showKeyboard(context, etRename) }, 100)
    }

    // Manage button state and transparency
    private fun setSaveButtonEnabled(enabled: Boolean) {
        // Only clickability and alpha change; the click listener stays attached, and 0.3 alpha
        // marks the disabled state.
        binding.tvOk.isClickable = enabled
        binding.tvOk.alpha = if (enabled) 1.0f else 0.3f
    }

    companion object {

    }
}
