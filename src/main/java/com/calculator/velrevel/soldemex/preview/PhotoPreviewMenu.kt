/*
 * A popup menu near an anchor view offers up to three options; a click passes that option's
 * resource id to the callback and then dismisses the popup. show stores the anchor, registers a
 * StateObserver and places the popup at a bottom corner of the anchor's window. Each observer
 * event posts a position update while the popup is showing. Dismissal by any route unregisters the
 * observer, so a later show starts a fresh subscription.
 */
package com.calculator.velrevel.soldemex.preview

import galbetor.DimenUtils
import galbetor.LayoutUtils
import galbetor.ScreenUtils
import galbetor.StateObserver

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.isVisible

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivityHelper
import com.calculator.velrevel.databinding.PhotoPreviewMenuPopupBinding

class PhotoPreviewMenu(
    private val context: Context,
    private val hideActionEnabled: Boolean = true,
    private val callback: (Int) -> Unit
) {
    /**
     * Inflated eagerly so init can wire the option listeners; clearBinding nulls it.
     */
    private var binding: PhotoPreviewMenuPopupBinding? = PhotoPreviewMenuPopupBinding.inflate(
        LayoutInflater.from(context)
    )
    private var popupWindow: PopupWindow? = null
    private var anchorView: View? = null
    private var pendingUpdate: Boolean = false
    private var subscription: StateObserver? = null

    init {
        binding?.run {
            // With hideActionEnabled false the first option is hidden and gets no listener.
            if (hideActionEnabled) {
                posterPopupMenuOption.setOnClickListener(this@PhotoPreviewMenu::onFirstOptionClicked)
            } else {
                posterPopupMenuOption.isVisible = false
            }
            posterPopupMenuDeleteOption.setOnClickListener(this@PhotoPreviewMenu::onSecondOptionClicked)
            posterPopupMenuMoveOption.setOnClickListener(this@PhotoPreviewMenu::onThirdOptionClicked)

            val contentView = root
            popupWindow = PopupWindow(
                contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            ).apply {
                // Releasing the subscription here covers option clicks and any other dismissal
                // alike.
                setOnDismissListener(this@PhotoPreviewMenu::onDismiss)
            }
        }
    }

    private fun onFirstOptionClicked(view: View) {
        callback(R.id.poster_popup_menu_option)
        popupWindow?.dismiss()
    }

    private fun onSecondOptionClicked(view: View) {
        callback(R.id.poster_popup_menu_delete_option)
        popupWindow?.dismiss()
    }

    private fun onThirdOptionClicked(view: View) {
        callback(R.id.poster_popup_menu_move_option)
        popupWindow?.dismiss()
    }

    private fun onDismiss() {
        unsubscribe()
    }

    fun show(anchor: View) {
        popupWindow?.apply {
            // Skipping an already showing popup stops a second registration from replacing the
            // first without unregistering it.
            if (!isShowing) {
                subscribeToHideState()
                anchorView = anchor

                elevation = DimenUtils.dpToPxFloat(5.0f)
                val yOffset = getPopupYOffset(anchor)
                // Under RTL, START mirrors the corner, so the 20dp x offset is measured from the
                // start edge instead of the end edge.
                if (LayoutUtils.isRtl()) {
                    showAtLocation(anchor, Gravity.BOTTOM or Gravity.START, DimenUtils.dpToPx(20), yOffset)
                } else {
                    showAtLocation(anchor, Gravity.BOTTOM or Gravity.END, DimenUtils.dpToPx(20), yOffset)
                }
            }
        }
    }

    /**
     * For a 120px anchor the offset is 120 plus dpToPx(24) when needsExtraOffset is true,
     * otherwise just 120.
     */
    private fun getPopupYOffset(view: View): Int {
        return if (ScreenUtils.needsExtraOffset(context)) {
            view.height + DimenUtils.dpToPx(24)
        } else {
            view.height
        }
    }

    private fun subscribeToHideState() {
        (context as? Activity)?.let {
            BaseActivityHelper.setup(it)
        }
        // Re-position the popup whenever the observed state changes
        subscription = StateObserver.register(context) {
            pendingUpdate = it
            refreshPosition()
        }
    }

    private fun unsubscribe() {
        subscription?.unregister()
        subscription = null
    }

    private fun updatePopupPosition(popup: PopupWindow) {
        anchorView?.let {
            val yOffset = getPopupYOffset(it)
            // Reapplies the same 20dp x offset and a recomputed y offset while keeping the current
            // width and height.
            popup.update(DimenUtils.dpToPx(20), yOffset, popup.width, popup.height)
        }
    }

    private fun refreshPosition() {
        val popup = this.popupWindow ?: return
        if (popup.isShowing) {
            // The update is posted to the content view and then runs later, and only while the
            // binding still exists.
            binding?.root?.post {
                updatePopupPosition(popup)
            }
        }
    }

    /**
     * With the binding cleared, refreshPosition posts nothing and the popup stays where it is.
     */
    fun clearBinding() {
        this.binding = null
    }
}
