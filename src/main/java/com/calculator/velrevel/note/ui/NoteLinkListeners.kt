package com.calculator.velrevel.note.ui

import android.content.Intent
import android.net.Uri
import galbetor.UrlOrPhoneSpan
import com.calculator.velrevel.note.dialog.EditNoteCallDialog
import com.calculator.velrevel.note.utils.matcher.MatcherInfoType

/**
 * Opens a tapped link of a note: a web address in the browser, a phone number through the call
 * dialog.
 */
private fun AddOrEditNoteActivity.openLink(type: MatcherInfoType, data: String) {
    when (type) {
        MatcherInfoType.URL_MATCHER -> {
            val url = if (data.contains("://")) data else "http://$data"
            runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        MatcherInfoType.PHONE_MATCHER -> showEditNoteDialog(data)
        MatcherInfoType.NONE_MATCHER -> Unit
    }
}

class ContentLinkListener(private val activity: AddOrEditNoteActivity) : UrlOrPhoneSpan.UrlSpanListener {
    override fun onSpanClicked(type: MatcherInfoType, data: String) = activity.openLink(type, data)
}

class TitleLinkListener(private val activity: AddOrEditNoteActivity) : UrlOrPhoneSpan.UrlSpanListener {
    override fun onSpanClicked(type: MatcherInfoType, data: String) = activity.openLink(type, data)
}

/** Dials the phone number once the call dialog is confirmed. */
class NoteCallListener(private val phone: String?, private val activity: AddOrEditNoteActivity) :
    EditNoteCallDialog.OnConfirmListener {
    override fun onConfirm() {
        runCatching { activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
    }
}
