/*
 * Builds a small popup menu for one download row with three actions: open the task's original page
 * in the browser activity, copy the download link to the clipboard, or hand the task to the
 * listener for deletion. All views and click handlers are wired in init, so after construction the
 * caller only needs showBelowAnchor to display it. Every action dismisses the popup before or
 * after doing its work.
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
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.core.widget.PopupWindowCompat

import com.calculator.velrevel.R

class DownloadItemPopup(
    context: Context,
    from: String,
    taskModel: TaskModel,
    listener: ItemActionListener
) {

    interface ItemActionListener {
        fun onDeleteTask(task: TaskModel)
    }

    private val popupWindow = PopupWindow(context)

    init {


        // Create the inflated view
        val root: View = LayoutInflater.from(context).inflate(R.layout.layout_pop_download_item, null)
        root.findViewById<AppCompatTextView>(R.id.goToPageView).apply {
            val originalUrl = taskModel.originalUrl
            // The page entry is hidden when the task has no original URL, so its click handler
            // only runs when there is a URL to parse.
            visibility = if (originalUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                popupWindow.dismiss()
                // When the menu sits on the download activity, that activity is finished first so
                // it does not stay open beneath the browser.
                if (context is DownloadActivity) {
                    context.finish()
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(taskModel.originalUrl)).apply {
                    // The intent is pinned to the browser activity in this package by class name,
                    // so the system does not pick some other app to view the URL.
                    setClassName(context.packageName, "com.calculator.velrevel.browser.BrowserActivity")
                    // Only launches that came from the desktop are tagged as coming from the
                    // download manager.
                    if (from == "FROM_DESKTOP") {
                        putExtra("EXTRA_OPEN_FROM", "FROM_DOWNLOAD_MGR")
                    }
                }

                context.startActivity(intent)
            }

        }

        root.findViewById<AppCompatTextView>(R.id.copyView).apply {
            setOnClickListener {
                // This copies taskModel.url, the download link, not the originalUrl that the page
                // action opens.
                val cm = ClipData.newPlainText("url", taskModel.url)
                with(context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
                    setPrimaryClip(cm)
                }
                popupWindow.dismiss()
                ToastUtils.showToast(context, context.getString(R.string.toast_link_copied))
            }
        }

        root.findViewById<AppCompatTextView>(R.id.deleteView).apply {
            setOnClickListener {
                listener.onDeleteTask(taskModel)
                popupWindow.dismiss()
            }
        }

        popupWindow.apply {
            contentView = root
            // Passing 0 for both specs is MeasureSpec.UNSPECIFIED, so the popup window is sized to
            // the layout's natural wrap-content size.
            root.measure(0, 0)
            width = root.measuredWidth
            height = root.measuredHeight
            // A background drawable is set so that, together with isOutsideTouchable and
            // isFocusable, a touch outside the popup or the back key can dismiss it; being
            // transparent, it keeps the layout's own look.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
        }

    }

    /**
     * The popup appears directly under the anchor with no offset, its end edge aligned with the
     * anchor's end edge.
     */
    fun showBelowAnchor(anchor: View) {
        PopupWindowCompat.showAsDropDown(
            popupWindow,
            anchor,
            0,
            0,
            GravityCompat.END
        )
    }

}
