/*
 * Shows a focusable popup menu with rename, move-to-album and an optional set-wallpaper item. Each
 * item click passes that item's view id to the callback and then dismisses the popup. show() has
 * to come first: it starts an orientation listener, records the anchor and places the popup at a
 * bottom corner, 20dp in from the side. While the popup is showing, orientation changes reposition
 * it. Dismissal unregisters the listener, so each show is matched by exactly one release.
 */
package galbetor

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.PhotoPreviewMenuPopupBinding

class PhotoMenuPopup(
    private val hostContext: Context,
    private val clickable: Boolean = true,
    private val callback: (Int) -> Unit
) {

    /**
     * Set only by show(); until then updatePosition does nothing.
     */
    private var anchorView: View? = null
    private var popupWindow: PopupWindow? = null
    private var binding: PhotoPreviewMenuPopupBinding? = null
    private var stateWatcher: OrientationListener? = null
    private var isOnTop: Boolean = true

    init {
        binding = PhotoPreviewMenuPopupBinding.inflate(LayoutInflater.from(hostContext))
        val inflate = binding!!
        // 根据 clickable 设置项的显隐
        if (clickable) {
            inflate.menuSetWallpaper.setOnClickListener { onSetWallpaperClicked(it) }
        } else {
            inflate.menuSetWallpaper.visibility = View.GONE
        }
        // 移动到相册 & 重命名
        inflate.menuMoveToAlbum.setOnClickListener { onMoveToAlbumClicked(it) }
        inflate.menuRename.setOnClickListener { onRenameClicked(it) }

        // The fourth argument makes the popup focusable, so it takes input focus while shown;
        // every dismissal runs onDismissed.
        popupWindow = PopupWindow(
            inflate.root,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        ).also { pop -> pop.setOnDismissListener { onDismissed() } }
    }


    private fun onRenameClicked(view: View) {
        callback.invoke(R.id.menuRename)
        popupWindow?.dismiss()
    }

    private fun onSetWallpaperClicked(view: View) {
        callback.invoke(R.id.menuSetWallpaper)
        popupWindow?.dismiss()
    }

    private fun onMoveToAlbumClicked(view: View) {
        callback.invoke(R.id.menuMoveToAlbum)
        popupWindow?.dismiss()
    }

    private fun onDismissed() = releaseWatcher()

    private fun calculateYOffset(anchor: View): Int {
        return if (DeviceUtils.isFullScreen(hostContext)) {
            // On a full-screen device the popup sits 24dp higher, e.g. a 100px anchor at density 2
            // gives 100 + 48 = 148px.
            anchor.height + DisplayUtil.dpToPxInt(24)
        } else {
            anchor.height
        }
    }

    private fun initState() {
        if (hostContext is Activity) {
            isOnTop = hostContext.isPortrait()
        } else {
            isOnTop = true
        }

        // Each orientation change reported by the listener goes to applyState, which stores it and
        // repositions the popup.
        stateWatcher = OrientationListener.start(hostContext) { top ->
            applyState(top)
        }
    }

    private fun applyState(onTop: Boolean) {
        isOnTop = onTop
        refreshPosition()
    }

    private fun releaseWatcher() {
        // Unregisters before dropping the reference, so a later show() registers a fresh listener
        // instead of stacking another one.
        stateWatcher?.unregisterReceiver()
        stateWatcher = null
    }

    private fun updatePosition(popup: PopupWindow) {
        anchorView?.let { anchor ->
            val yOffset = calculateYOffset(anchor)
            popup.update(
                DisplayUtil.dpToPxInt(20), yOffset, popup.width, popup.height
            )
        }
    }

    private fun refreshPosition() {
        val popup = popupWindow ?: return
        if (popup.isShowing) {
            val root = binding?.root ?: return
            // The update is posted to the root view's queue so it runs after the pending layout,
            // when the popup's size is current.
            root.post { updatePosition(popup) }
        }
    }

    fun releaseBinding() {
        binding = null
    }

    fun show(anchor: View) {
        val popup = popupWindow ?: return
        // Returning early while the popup is showing keeps initState from registering a second
        // orientation listener.
        if (popup.isShowing) return

        initState()
        anchorView = anchor
        popup.elevation = DisplayUtil.dpToPx(5f)

        val yOffset = calculateYOffset(anchor)
        // The horizontal gravity depends on the RTL check; both branches use the same 20dp offset
        // and the computed vertical offset.
        if (AppUtils2.isRtlSupported()) {
            popup.showAtLocation(
                anchor, Gravity.BOTTOM.or(Gravity.START), DisplayUtil.dpToPxInt(20), yOffset
            )
        } else {
            popup.showAtLocation(
                anchor, Gravity.BOTTOM.or(Gravity.END), DisplayUtil.dpToPxInt(20), yOffset
            )
        }
    }
}
