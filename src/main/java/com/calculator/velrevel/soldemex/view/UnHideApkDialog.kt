/*
 * Dialog fragment telling the user an app cannot be installed directly and offering to unhide it.
 * The message is built from three string resources, and two of those phrases are recoloured and
 * given a medium font. The positive button dismisses and hands a fixed restore-directory PathBean
 * to the listener; the negative button only dismisses. Instances are configured through
 * newInstance, which sets the activity, the callback flag and the listener before the fragment is
 * shown.
 */
package com.calculator.velrevel.soldemex.view

import galbetor.ClickThrottle
import galbetor.Invokable2
import galbetor.StoragePaths
import galbetor.StyleTypefaceSpan
import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renrafen.velrevel.base.model.R as BaseR
import com.renrafen.velrevel.browser.databinding.DialogCanNotInstallApkBinding
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment
import java.util.Locale

class UnHideApkDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView and read through let or safe calls, so view setup is skipped while
     * it is null.
     */
    private var binding: DialogCanNotInstallApkBinding? = null
    /**
     * Called only from the positive button; if it was never set, that button just dismisses.
     */
    private var resultListener: Invokable2? = null
    private var activity: Activity? = null
    /**
     * Reuses the PathBean type from UnHideEnsureDialog with id 0, the restore directory and its
     * label. Nothing in this class reassigns it, so the listener always receives this entry.
     */
    private var selectedPath = UnHideEnsureDialog.PathBean(
        0L,
        StoragePaths.getRestoreDir(),
        VelreVelApplication.context.resources.getString(R.string.velrevel_path)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = DialogCanNotInstallApkBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // DialogFragment reads the style when it creates its dialog, so setStyle has to run here
        // in onCreate, before that happens.
        setStyle(STYLE_NO_FRAME, R.style.NewDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.root.setBackgroundResource(BaseR.drawable.shape_dialog_bg)
            // Lowercased with Locale.ROOT so the result does not depend on the device locale. The
            // highlighter later searches for this exact lowercased text inside the formatted
            // message.
            val calheStr = resources.getString(R.string.unhide).lowercase(Locale.ROOT)
            val fileManagerStr = resources.getString(R.string.system_file_manager)
            val caacStr = resources.getString(R.string.velrevel)
            // The three strings fill the format placeholders. Highlighting only works if the
            // translated message contains calheStr and fileManagerStr verbatim.
            val line1Str = resources
                .getString(R.string.app_can_not_installed_directly, calheStr, fileManagerStr, caacStr)
            val line2Str = resources.getString(R.string.do_you_want_to_unhide)
            it.tvTitle.text = highlightText(
                "$line1Str\n$line2Str",
                calheStr,
                fileManagerStr
            )
            it.tvTitle.setTextColor(resources.getColor(R.color.white_80))

            it.tvPositive.setText(R.string.unhide)
            styleButton(it.tvPositive)
            it.tvPositive.setOnClickListener { clickedView -> onPositiveClick(clickedView) }

            it.tvNegative.setText(R.string.maybe_later)
            styleButton(it.tvNegative)
            it.tvNegative.setOnClickListener { clickedView -> onNegativeClick(clickedView) }
        }
    }

    private fun highlightText(
        text: String, calheStr: String, fileManagerStr: String
    ): SpannableStringBuilder {
        val spannableText = SpannableStringBuilder(text)
        try {
            val currentBinding = binding
            if (currentBinding != null) {
                val divWidth = currentBinding.root
                val dropWidth = divWidth.context
                // Both phrases share one colour and one font.
                val areaAsList = ContextCompat.getColor(dropWidth, R.color.white)
                val pathStr = ResourcesCompat.getFont(dropWidth, BaseR.font.roboto_medium)
                // indexOf matches only the first occurrence. For example, if calheStr is "unhide"
                // and starts at index 10, the spans cover [10, 16), and EXCLUSIVE_EXCLUSIVE stops
                // them from growing when text is inserted at either edge.
                val indexAbs = text.indexOf(calheStr)
                spannableText.setSpan(ForegroundColorSpan(areaAsList),
                    indexAbs, indexAbs + calheStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // getFont can return null, in which case only the colour span is applied.
                pathStr?.let {
                    spannableText.setSpan(
                        StyleTypefaceSpan(pathStr),
                        indexAbs, indexAbs + calheStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                val indexX = text.indexOf(fileManagerStr)
                spannableText.setSpan(ForegroundColorSpan(areaAsList),
                    indexX, indexX + fileManagerStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                pathStr?.let {
                    spannableText.setSpan(
                        StyleTypefaceSpan(pathStr),
                        indexX, indexX + fileManagerStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The title is set here as well as by the caller in onViewCreated, so it ends up
                // with the same spanned text either way.
                binding?.tvTitle?.text = spannableText
            }
        } catch (e: Exception) {
        }
        return spannableText
    }

    override fun onStart() {
        super.onStart()
        // applyDialogLayout runs only when a Dialog exists, so a fragment without one skips it.
        if (dialog != null) {
            applyDialogLayout()
        }
    }

    /**
     * The size is given in raw pixels because the dimension is already converted to pixels, so it
     * is not scaled a second time. Padding is 12 horizontally and 8 vertically.
     */
    private fun styleButton(textView: TextView) {
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(BaseR.dimen.lib_percent_15dp))
        val lib8 = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_8dp)
        val lib12 = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_12dp)
        textView.setPadding(lib12, lib8, lib12, lib8)
        textView.setBackgroundResource(R.drawable.ripple_base_gray_big_radius)
    }

    private fun onPositiveClick(view: View) {
        // A tap that ClickThrottle reports as rapid is ignored, so neither dismiss nor the
        // listener runs.
        if (ClickThrottle.isRapidClick()) return
        // The dialog is dismissed first and the listener is invoked afterwards, with the same
        // fixed selectedPath every time.
        dismiss()
        resultListener?.invoke(this.selectedPath)
    }

    private fun onNegativeClick(view: View) {
        dismiss()
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Forwards showOnResume unchanged to the base class's setCallbackEnabled.
     */
    private fun applyVisibility(showOnResume: Boolean) {
        setCallbackEnabled(showOnResume)
    }

    fun setResultListener(listener: Invokable2) {
        this.resultListener = listener
    }

    companion object {
        /**
         * All three values are stored through setters on the new instance before it is returned,
         * so the caller only has to show it.
         */
        fun newInstance(activity: Activity?, showOnResume: Boolean, listener: Invokable2): UnHideApkDialog {
            val singleWidth = UnHideApkDialog()
            singleWidth.setActivity(activity)
            singleWidth.applyVisibility(showOnResume)
            singleWidth.setResultListener(listener)
            return singleWidth
        }
    }

}
