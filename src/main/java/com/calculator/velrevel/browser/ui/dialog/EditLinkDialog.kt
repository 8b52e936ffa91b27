/*
 * Shows a two-field input dialog for a name and a URL, optionally prefilled from an existing
 * LinkEntity, and reports the result through one callback: the trimmed values on OK, or a pair of
 * nulls on cancel. The two text watchers each update one of the hasText1 and hasText2 flags and
 * together gate the OK button, which stays unclickable and dimmed to 0.3 alpha until both fields
 * hold non-blank text.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.LinkEntity
import galbetor.focusAndSelectEnd
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.BrowserDialogInput2Binding

class EditLinkDialog(
    private val ctx: Context,
    private val titleResId: Int,
    private val link: LinkEntity?,
    private val callback: (String?, String?) -> Unit
) : BaseDialog<BrowserDialogInput2Binding>(ctx, R.style.NewDialogStyle) {

    private val inputMethodManager: InputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Tracks whether each field holds text after trimming, so a field of only spaces counts as
     * empty: "  " gives false and " a " gives true.
     */
    private var hasText1 = false
    private var hasText2 = false

    override fun inflateBinding(): BrowserDialogInput2Binding {
        return BrowserDialogInput2Binding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }

    private fun setupViews() {
        binding.title.text = context.getString(titleResId)

        binding.input1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                hasText1 = TextUtils.getTrimmedLength(s) > 0
                val hasBoth = hasText1 && hasText2
                binding.tvOk.isClickable = hasBoth
                binding.tvOk.alpha = if (hasBoth) 1.0f else 0.3f
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.input2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                hasText2 = TextUtils.getTrimmedLength(s) > 0
                val hasBoth = hasText1 && hasText2
                binding.tvOk.isClickable = hasBoth
                binding.tvOk.alpha = if (hasBoth) 1.0f else 0.3f
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.tvOk.setOnClickListener {
            val name = binding.input1.text.trim().toString()
            val url = binding.input2.text.trim().toString()
            dismiss()
            // The callback runs after dismiss and receives the trimmed name and URL, which are
            // never null on this path.
            callback.invoke(name, url)
        }
        // Must follow setOnClickListener, which turns clickable on. Both flags are still false
        // here, so OK starts out unclickable and dimmed.
        binding.tvOk.isClickable = hasText1 && hasText2
        binding.tvOk.alpha = if (hasText1 && hasText2) 1.0f else 0.3f
        binding.tvCancel.setOnClickListener {
            dismiss()
            callback.invoke(null, null)
        }
        // Prefilling runs after the watchers are attached, so setText updates both flags and
        // enables OK when both saved values are non-blank.
        if (link != null) {
            binding.input1.setText(link.title)
            binding.input2.setText(link.url)
        }
        binding.input1.focusAndSelectEnd()
        // The keyboard request is posted to run 100 ms later instead of being made during setup.
        binding.input1.postDelayed({
            inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }
}
