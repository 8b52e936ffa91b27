/*
 * Builds a small popup menu for one download entry, offering to reopen its source page in the
 * browser, copy its URL, or delete it. The constructor inflates the layout, wires the three click
 * handlers, sizes the window to its content and configures dismissal; callers then call showAt to
 * display it. Deletion is handed to the supplied listener, while the other two actions are handled
 * here.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadRequest
import galbetor.ToastUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import com.calculator.velrevel.R
import com.safedk.android.utils.Logger

class DownloadMenuPopup(
    context: Context,
    from: String,
    taskModel: DownloadRequest,
    listener: DownloadMenuListener
) {
    private val popupWindow: PopupWindow

    init {
        popupWindow = PopupWindow(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.browser_popup_download_menu, null)

        view.findViewById<AppCompatTextView>(R.id.download_popup_open_browser).setOnClickListener {
            popupWindow.dismiss()
            (context as? DownloadActivity)?.finish()
            // Uses originalUrl (the page the download came from), whereas copy uses url.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(taskModel.originalUrl))
            // Targets BrowserActivity by explicit class name inside this package rather than
            // letting the system choose a viewer.
            i.setClassName(context.packageName, "com.calculator.velrevel.browser.BrowserActivity")
            // The extra is added only when the popup was opened with from equal to "FROM_DESKTOP";
            // any other value starts the browser without it.
            if (from == "FROM_DESKTOP") {
                i.putExtra("EXTRA_OPEN_FROM", "FROM_DOWNLOAD_MGR")
            }
            startActivityWithLog(context, i)
        }
        view.findViewById<AppCompatTextView>(R.id.download_popup_copy_url).setOnClickListener {
            val data = ClipData.newPlainText("url", taskModel.url)
            (context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(data)
            popupWindow.dismiss()
            ToastUtils.showToast(context, context.getString(R.string.favorite_copy_to_clipboard))
        }
        view.findViewById<AppCompatTextView>(R.id.download_popup_delete).setOnClickListener {
            // The popup does not delete anything itself; the listener receives the task and must
            // act on it.
            listener.onMenuAction(taskModel)
            popupWindow.dismiss()
        }
        // Opening in the browser only makes sense when the original page is known
        view.findViewById<TextView>(R.id.download_popup_open_browser).isVisible = !taskModel.originalUrl.isNullOrEmpty()
        popupWindow.contentView = view
        // A measure spec of 0 is UNSPECIFIED in both directions, so the measured size is the
        // layout's natural size and becomes the window size.
        view.measure(0, 0)
        popupWindow.width = view.measuredWidth
        popupWindow.height = view.measuredHeight
        // A transparent background, outside-touchable and focusable together let a tap outside or
        // Back dismiss the popup.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
    }

    fun showAt(anchor: View) {
        // Drops below the anchor, aligned to its end edge, with no offset.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0, 0, Gravity.END)
    }

    interface DownloadMenuListener {
        fun onMenuAction(taskModel: DownloadRequest?)
    }

    companion object {
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when the intent is null, but nothing is started then.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
