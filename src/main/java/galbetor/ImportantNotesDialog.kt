/*
 * Shows a notes dialog whose text is built from a string array resource, with styles placed on
 * chosen items at offsets computed from the item lengths. The companion gates display on a stored
 * version code. canShow compares that code with 2380. showIfNeeded shows the dialog, stores 2380
 * and logs an analytics event, and it does not itself call canShow. In the dialog, both the button
 * and the back key dismiss it.
 */
package galbetor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.KeyEvent
import android.view.LayoutInflater

import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogImportantNotesBinding

class ImportantNotesDialog(context: Context) :
    BaseBindingDialog<DialogImportantNotesBinding>(context, R.style.NewDialogStyle) {

    companion object {

        fun canShow(): Boolean {
            // A stored 2379 gives true and 2380 gives false, so once showIfNeeded has written 2380
            // this returns false.
            return 2380 > AppVersionPrefs.notesVersionCode
        }

        fun showIfNeeded(context: Context?, from: String) {
            // Nothing happens for a null context or one that PermissionHelper reports as not
            // alive; otherwise the version is stored only after show is called.
            context?.takeIf { PermissionHelper.isContextAlive(it) }?.let {
                ImportantNotesDialog(it).show()
                AppVersionPrefs.notesVersionCode = 2380
                FileManagerAnalytics.trackImportantDialogShow(from)
            }
        }
    }

    override fun inflateBinding(): DialogImportantNotesBinding {
        val binding = DialogImportantNotesBinding.inflate(LayoutInflater.from(context))
        binding.gotItButton.setOnClickListener {
            dismiss()
        }
        // The array needs at least nine items, because the spans read arrays[0] through arrays[8];
        // a shorter array makes the indexing throw.
        val arrays = context.resources.getStringArray(R.array.important_notes_content2)
        val builder = StringBuilder()
        for (s in arrays) {
            builder.append(s)
        }
        // Spans are placed on the parts of the joined text, located by the lengths of the array items
        SpannableString(builder).apply {
            // Bold colored text covers item 2: with item lengths 10, 5 and 7, it runs from offset
            // 15 to offset 22.
            setSpan(
                TextAppearanceSpan(
                    null,
                    Typeface.BOLD,
                    context.resources.getDimensionPixelSize(dimen.lib_percent_16sp),
                    ColorStateList.valueOf(Color.parseColor("#FBD1AB")),
                    null
                ),
                arrays[0].length + arrays[1].length,
                arrays[0].length + arrays[1].length + arrays[2].length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Item 4 gets this smaller size and the rounded background from the next span, and
            // both cover the same range.
            setSpan(
                AbsoluteSizeSpan(
                    context.resources.getDimensionPixelSize(dimen.lib_percent_14sp)
                ),
                arrays[0].length + arrays[1].length + arrays[2].length + arrays[3].length,
                arrays[0].length + arrays[1].length + arrays[2].length + arrays[3].length + arrays[4].length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                RoundedBackgroundSpan(
                    Color.parseColor("#666C76"),
                    Color.WHITE,
                    DensityUtils.dpToPx(8f)
                ),
                arrays[0].length + arrays[1].length + arrays[2].length + arrays[3].length,
                arrays[0].length + arrays[1].length + arrays[2].length + arrays[3].length + arrays[4].length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Item 8 gets the same bold colored style as item 2, and every item without a span
            // keeps the view's default look.
            setSpan(
                TextAppearanceSpan(
                    null,
                    Typeface.BOLD,
                    context.resources.getDimensionPixelSize(dimen.lib_percent_16sp),
                    ColorStateList.valueOf(Color.parseColor("#FBD1AB")),
                    null
                ),
                arrays[0].length + arrays[1].length + arrays[2].length + arrays[3].length + arrays[4].length + arrays[5].length + arrays[6].length + arrays[7].length,
                arrays[0].length + arrays[1].length + arrays[2].length + arrays[3].length + arrays[4].length + arrays[5].length + arrays[6].length + arrays[7].length + arrays[8].length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }.also {
            binding.contentText.text = it
        }
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
    }

    /**
     * Back dismisses the dialog and returns true to consume the event, so the default handling
     * does not run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
