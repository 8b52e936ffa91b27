/*
 * Shows a confirmation dialog that asks whether to call a phone number. newInstance stores the
 * number in the arguments under phoneKey, and onViewCreated reads it back, fills the prompt and
 * wires the two buttons. The call button runs the OnConfirmListener and then dismisses; cancel
 * only dismisses. The host must call setListener, because the listener is kept only in a field and
 * not in the arguments.
 */
package com.calculator.velrevel.note.dialog

import galbetor.RobotoFontApplier
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.EditNoteCallDialogBinding

class EditNoteCallDialog : BaseDialogFragment() {

    private var binding: EditNoteCallDialogBinding? = null
    private var listener: OnConfirmListener? = null
    /**
     * Starts as an empty string and is replaced only when the arguments contain phoneKey.
     */
    private var phone: String? = ""

    interface OnConfirmListener {
        fun onConfirm()
    }

    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    // ── Dialog lifecycle ─────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // DialogFragment reads the style when it builds its dialog, so setStyle has to run here in
        // onCreate, before that happens.
        setStyle(STYLE_NO_FRAME, R.style.NewDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditNoteCallDialogBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The window layout is applied in onStart because the dialog and its window exist and are
        // shown by then.
        dialog?.window?.apply{ applyDialogLayout() }
    }

    // ── Setup ────────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are normally the bundle built by newInstance.
        arguments?.let { args ->
            if (args.containsKey(phoneKey)) phone = args.getString(phoneKey)
        }

        applyButtonStyles()

        // The prompt text is the call string, a space, the number and " ?"; with "Call" and "123"
        // it reads "Call 123 ?".
        binding?.editNoteTipTv?.text = "${resources.getString(R.string.call)} $phone ?"
        binding?.editNoteCancelTv?.setOnClickListener { dismiss() }
        binding?.editNoteCallTv?.setOnClickListener {
            // The listener runs before dismiss, so the host reacts while the dialog is still
            // attached.
            listener?.onConfirm()
            dismiss()
        }
    }

    private fun applyButtonStyles() {
        // Returns early if the view has not been created or the binding is null.
        val b = binding ?: return
        RobotoFontApplier.getInstance().applyTypeface(b.editNoteCallTv,b.editNoteCancelTv,b.editNoteTipTv)
    }

    // ── Companion ────────────────────────────────────────────────────────────

    companion object {
        /**
         * The same key is used for writing in newInstance and for reading in onViewCreated.
         */
        val phoneKey = "phone_num"

        fun newInstance(phone: String?): EditNoteCallDialog =
            EditNoteCallDialog().apply {
                arguments = bundleOf(phoneKey to phone)
            }
    }
}
