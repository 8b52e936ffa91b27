package com.calculator.hideu.storage.ui.dialog

import android.app.Dialog

/**
 * The one "no storage" warning shared by every transfer row that reports missing space, so a
 * list with several such rows shows a single dialog.
 */
object NoStorageDialogHolder {
    var dialog: Dialog? = null
}
