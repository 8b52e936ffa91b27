/*
 * Builds a drop-down menu for one download task with three actions: open the task's originalUrl in
 * the app's browser activity, copy the task's url to the clipboard, or hand the task to the
 * listener. The constructor inflates, wires and sizes everything, so showAsDropDown only has to
 * position the window next to an anchor.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.TaskModel
import galbetor.ToastUtils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.PopupWindowCompat

import com.calculator.velrevel.R

class DownloadPopup(context: Context, from: String, taskModel: TaskModel, listener: TaskSelectListener) {
    private val popupWindow: PopupWindow = PopupWindow(context)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.velrevel_inc_dialog_download_complete_click_menu_dialog, null)

        view.findViewById<AppCompatTextView>(R.id.btn_inc_dialog_download_task_menu_open_dialog)
            .setOnClickListener { view: View? ->
                popupWindow.dismiss()
                // When the popup is hosted by DownloadActivity, that activity is finished before
                // the browser starts.
                if (context is DownloadActivity) {
                    context.finish()
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(taskModel.originalUrl))
                // The explicit class name keeps the VIEW intent inside this app instead of letting
                // the system pick a handler.
                intent.setClassName(context.packageName, "com.calculator.velrevel.browser.BrowserActivity")
                // Only popups created with FROM_DESKTOP tag the intent with the download-manager
                // origin extra.
                if (from == "FROM_DESKTOP") {
                    intent.putExtra("EXTRA_OPEN_FROM", "FROM_DOWNLOAD_MGR")
                }
                context.startActivity(intent)
            }
        view.findViewById<AppCompatTextView>(R.id.iv_inc_dialog_download_complete_copy_url)
            .setOnClickListener { view: View? ->
                val clipData = ClipData.newPlainText("url", taskModel.url)
                val clipboard =
                    context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(clipData)
                popupWindow.dismiss()
                ToastUtils.showToast(context, context.getString(R.string.velrevel_image_menu_options_copy_url))
            }
        // This item deletes nothing itself; the listener decides what to do with the selected
        // task.
        view.findViewById<AppCompatTextView>(R.id.iv_inc_dialog_download_complete_delete_file)
            .setOnClickListener { view: View ->
                listener.onTaskSelected(taskModel)

                popupWindow.dismiss()
            }

        // The open item is hidden when originalUrl is null or empty, so its handler only runs with a
        // non-empty source.
        view.findViewById<AppCompatTextView>(R.id.btn_inc_dialog_download_task_menu_open_dialog)
            .visibility = if (taskModel.originalUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

        popupWindow.contentView = view
        // An UNSPECIFIED spec lets the popup take the content's natural size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Sizing the window from the measured content makes it match the layout instead of
        // defaulting to zero.
        popupWindow.width = view.measuredWidth
        popupWindow.height = view.measuredHeight
        // A non-null background, together with outside touchability, lets a tap outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        // Focusable lets the popup receive key events, so the back key dismisses it.
        popupWindow.isFocusable = true
    }

    fun showAsDropDown(anchor: View) {
        // Zero offsets and Gravity.END align the popup's end edge with the anchor's end edge, just
        // below it.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0, 0, Gravity.END)
    }

    interface TaskSelectListener {
        fun onTaskSelected(task: TaskModel)
    }
}
