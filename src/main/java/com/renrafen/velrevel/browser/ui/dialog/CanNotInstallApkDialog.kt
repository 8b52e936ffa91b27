/*
 * Shows a frameless dialog saying the app cannot be installed directly, with a single centered OK
 * button that dismisses it and the negative button hidden. The layout is inflated into a view
 * binding in onCreateView and filled in onViewCreated. The window is set up in onStart, once the
 * dialog exists.
 */
package com.renrafen.velrevel.browser.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.DialogCanNotInstallApkBinding
import com.renrafen.velrevel.browser.ui.base.BaseDialogFragment

class CanNotInstallApkDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView; it is nullable, so the later uses go through safe calls.
     */
    private var binding: DialogCanNotInstallApkBinding? = null
    private var activity: Activity? = null

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The style has to be set in onCreate, before the fragment builds its dialog, or it does
        // not apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Browser2DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCanNotInstallApkBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Runs only when the fragment has a dialog, and the window is configured again on every
        // start.
        dialog?.run {
            configureWindow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            tvTitle.text = resources.getString(R.string.browser_app_can_not_installed_directly)
            tvTitle.setTextColor(resources.getColor(R.color.black_80))
            tvPositive.setText(R.string.ok)
            tvPositive.gravity = Gravity.CENTER
            // The method reference fits View.OnClickListener because onOkClick takes a single
            // View.
            tvPositive.setOnClickListener(this@CanNotInstallApkDialog::onOkClick)
            tvNegative.visibility = View.GONE
        }
    }

    private fun onOkClick(view: View) {
        dismiss()
    }

    companion object {

        fun create(activity: Activity?): CanNotInstallApkDialog {
            return CanNotInstallApkDialog().apply {
                this.setActivity(activity)
            }
        }
    }

}
