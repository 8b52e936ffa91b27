/*
 * Builds a three-item popup menu shown near the bottom corner of an anchor view. Clicking an item
 * passes a menu id to the callback and dismisses the popup. The constructor inflates the layout,
 * wires the items and creates the window, whose dismissal unregisters the orientation receiver.
 * `show` registers that receiver and places the popup. Each notification from the receiver posts a
 * reposition that recomputes the vertical offset from the saved anchor.
 */
package com.calculator.hideu.magicam.preview

import galbetor.DimensionUtils2
import galbetor.HideUtils
import galbetor.NavigationBarUtil
import galbetor.OrientationListener

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.calculator.hideu.R
import com.calculator.hideu.base.isPortraitOrientation
import com.calculator.velrevel.databinding.PhotoPreviewMenuPopupBinding

/**
 * The callback receives `R.id.menu_delete`, `menu_create` or `menu_options`; `showFirstOption`
 * controls `thirdItem`, which is set to `GONE` when false so it takes no space.
 */
class PhotoPreviewMenu(
    private val context: Context,
    private val showFirstOption: Boolean = true,
    private val callback: (Int) -> Unit
) {

    private var binding: PhotoPreviewMenuPopupBinding? = null
    private var popupWindow: PopupWindow? = null
    private var keepOpen = false
    private var anchorView: View? = null
    /**
     * Kept so dismissal can unregister it; nulling it afterwards makes a repeated unregister a
     * no-op.
     */
    private var navigationListener: OrientationListener? = null

    init {
        // Initialize ViewBinding
        binding = PhotoPreviewMenuPopupBinding.inflate(LayoutInflater.from(context))

        // Only show the third option if enabled
        if (showFirstOption) {
            binding?.thirdItem?.setOnClickListener { 
                callback(R.id.menu_delete)
                popupWindow?.dismiss()
            }
        } else {
            binding?.thirdItem?.visibility = View.GONE
        }
        
        binding?.firstItem?.setOnClickListener { 
            callback(R.id.menu_create)
            popupWindow?.dismiss()
        }
        binding?.secondItem?.setOnClickListener { 
            callback(R.id.menu_options)
            popupWindow?.dismiss()
        }

        // The last argument makes the window focusable; `binding!!` holds because binding was
        // assigned just above.
        popupWindow = PopupWindow(
            binding!!.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setOnDismissListener {
                unregisterNavigationListener()
            }
        }
    }

    /**
     * With a navigation bar, an anchor 120px tall at density 2 gives 120 + 48 = 168px, otherwise
     * 120px.
     */
    private fun computeYOffset(anchor: View): Int {
        return if (NavigationBarUtil.hasNavigationBar(context)) {
            anchor.height + DimensionUtils2.dpToPxInt(24)
        } else {
            anchor.height
        }
    }

    private fun registerNavigationListener() {
        (context as? Activity)?.isPortraitOrientation()
        
        navigationListener = OrientationListener.registerOrientationReceiver(context) { isOnMainScreen ->
            keepOpen = isOnMainScreen
            // Reposition the popup after each notification
            schedulePositionUpdate()
        }
    }
    
    private fun unregisterNavigationListener() {
        navigationListener?.unregisterReceiver()
        navigationListener = null
    }

    fun show(anchor: View) {
        val window = popupWindow ?: return
        // Returning early while showing avoids registering a second receiver.
        if (window.isShowing) return

        // Register navigation listener when showing
        registerNavigationListener()

        this.anchorView = anchor
        window.elevation = DimensionUtils2.dpToPx(5f)
        val offY = computeYOffset(anchor)
        // The horizontal edge is mirrored for right-to-left layouts; x is 20dp from that edge and
        // y is measured up from the bottom.
        if (HideUtils.isRtlLayout()) {
            window.showAtLocation(anchor, Gravity.START or Gravity.BOTTOM, DimensionUtils2.dpToPxInt(20), offY)
        } else {
            window.showAtLocation(anchor, Gravity.END or Gravity.BOTTOM, DimensionUtils2.dpToPxInt(20), offY)
        }
    }

    private fun schedulePositionUpdate() {
        val window = popupWindow ?: return
        if (!window.isShowing) return
        // Posting defers the work until pending layout has run, so `anchor.height` is current.
        binding?.root?.post {
            anchorView?.let { anchor ->
                val offY = computeYOffset(anchor)
                // Only the position changes; the current width and height are passed back
                // unchanged.
                window.update(
                    DimensionUtils2.dpToPxInt(20),
                    offY,
                    window.width,
                    window.height
                )
            }
        }
    }

    /**
     * Once cleared, `schedulePositionUpdate` can no longer post, so repositioning stops.
     */
    fun releaseBinding() {
        binding = null
    }
}
