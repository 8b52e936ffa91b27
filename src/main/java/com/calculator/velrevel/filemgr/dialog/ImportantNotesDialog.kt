/*
 * Shows a notes dialog whose text is built by joining a string array and styling three of its
 * pieces by position. The layout is inflated and filled inside inflateBinding, so the text and
 * close listener exist before onCreate applies the window layout. onStart installs a back handler
 * that dismisses the dialog. The companion lets callers check the stored record and show the
 * dialog, writing 2400 so that shouldShow returns false afterwards.
 */
package com.calculator.velrevel.filemgr.dialog

import galbetor.AppSettings
import galbetor.ActivityUtils
import galbetor.DecorationSpan
import galbetor.DensityUtil
import galbetor.EventReporter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import androidx.activity.addCallback
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogImportantNotesBinding

class ImportantNotesDialog(context: Context) :
    BaseDialog<DialogImportantNotesBinding>(context, R.style.NewDialogStyle) {
    override fun inflateBinding(): DialogImportantNotesBinding {
        val viewBinding = DialogImportantNotesBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
        viewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        // The pieces are appended with no separator, so each styled range starts at the sum of the
        // lengths of the entries before it. The array must hold at least nine entries, or the
        // indexing throws.
        fun resolveText() {
            val rawTexts = context.resources.getStringArray(R.array.important_notes_content2)
            val tipText = StringBuilder()
            rawTexts.forEach {
                tipText.append(it)
            }
            val text = SpannableString(tipText)
            var startIndex: Int
            var endIndex: Int
            // third segment: bold, larger, highlighted
            run {
                // For example, entry lengths 5, 7 and 4 give a range of 12 until 16.
                startIndex = rawTexts[0].length + rawTexts[1].length
                endIndex = startIndex + rawTexts[2].length
                val span = TextAppearanceSpan(
                    null,
                    Typeface.BOLD,
                    context.resources.getDimensionPixelSize(dimen.lib_percent_16sp),
                    ColorStateList.valueOf(Color.parseColor("#FBD1AB")),
                    null
                )
                text.setSpan(
                    span,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            // fifth segment: smaller text with a decoration span
            run {
                // The fifth entry starts after the first four. Both spans below share this range,
                // so the smaller size and the decoration apply to the same characters.
                startIndex =
                    rawTexts[0].length + rawTexts[1].length + rawTexts[2].length + rawTexts[3].length
                endIndex = startIndex + rawTexts[4].length
                val span = AbsoluteSizeSpan(
                    context.resources.getDimensionPixelSize(dimen.lib_percent_14sp)
                )
                val span2 = DecorationSpan(
                    Color.parseColor("#666C76"),
                    -1,
                    DensityUtil.dpToPxF(8f)
                )
                text.setSpan(
                    span,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                text.setSpan(
                    span2,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            // ninth segment: bold, larger, highlighted
            run {
                // The ninth entry starts after the first eight and gets the same bold, larger,
                // colored style as the third.
                startIndex =
                    rawTexts[0].length + rawTexts[1].length + rawTexts[2].length + rawTexts[3].length + rawTexts[4].length + rawTexts[5].length + rawTexts[6].length + rawTexts[7].length
                endIndex = startIndex + rawTexts[8].length
                val span = TextAppearanceSpan(
                    null,
                    Typeface.BOLD,
                    context.resources.getDimensionPixelSize(dimen.lib_percent_16sp),
                    ColorStateList.valueOf(Color.parseColor("#FBD1AB")),
                    null
                )
                text.setSpan(
                    span,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            // The styled text is assigned inside inflateBinding, before the base dialog receives
            // the binding.
            viewBinding.tvContent.text = text
        }
        resolveText()
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    override fun onStart() {
        super.onStart()
        // The callback is registered with this dialog as its lifecycle owner and dismisses on back
        // press.
        onBackPressedDispatcher.addCallback(this) {
            dismiss()
        }
    }

    companion object {

        /**
         * Only reads the record: it is true while the value is below 2400, and nothing is written
         * here.
         */
        fun shouldShow(): Boolean {
            val settingRecord =
                AppSettings.getImportantNotesRecord()
            return 2400 > settingRecord
        }

        /**
         * Returns silently when context is null or not alive. It does not call shouldShow itself,
         * so callers decide whether to check first. The from value is used only in the reported
         * event.
         */
        fun show4(context: Context?, from: String) {
            if (null == context || !ActivityUtils.isContextAlive(context)) {
                return
            }
            ImportantNotesDialog(context).show()
            // Written right after show(), so shouldShow returns false from here on.
            AppSettings.setImportantNotesRecord(
                2400
            )
            EventReporter.reportImportantNotesShow(from)
        }

    }


}
