package com.renrafen.velrevel.browser.ui.home

import android.app.AlertDialog
import android.content.Context
import galbetor.DownloadVideo

/** Lets the user pick which of several resources found for an address are downloaded. */
class LinkSelectDialog(private val context: Context, private val resources: List<LinkEntity>) {
    private var listener: ((List<DownloadVideo>) -> Unit)? = null

    fun setOnSelectListener(listener: (List<DownloadVideo>) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val checked = BooleanArray(resources.size)
        AlertDialog.Builder(context)
            .setMultiChoiceItems(resources.map { it.title ?: it.url }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.invoke(resources.filterIndexed { index, _ -> checked[index] }.map { it.toDownloadVideo() })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
