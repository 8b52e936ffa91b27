/*
 * Represents one browser tab as a record id from SyncRepository plus a FrameLayout that stacks a
 * GestureWebView, a hidden NetworkErrorView and a hidden floating download button. createHolder
 * builds a holder on the main dispatcher, and release tears it down and can delete its stored
 * record and snapshot file. The container's view tags serve as per-tab state: one slot caches the
 * last thumbnail bitmap and one marks initialization. Title, icon, URL and thumbnail lookups each
 * try the live WebView first where relevant, then stored fields or caches, then a fixed fallback.
 */
package com.calculator.velrevel.browser.ui.home

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import galbetor.AppConfig
import galbetor.EventReporter
import galbetor.Coroutines
import galbetor.LogStorage
import galbetor.NetworkErrorView
import galbetor.NavScreenEntity
import galbetor.SyncRepository
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R
import java.io.File

/**
 * Holders are identified only by holderId, which comes from the repository record created in
 * createHolder.
 */
class WebHolder(val holderId: Long) {

    /**
     * Set only by buildContentLayout and cleared to null by release, so callers must handle a
     * missing view.
     */
    var webView: GestureWebView? = null
        private set

    /**
     * Built by attachLayout; its view tags hold the cached thumbnail and the init flag, so
     * replacing it loses both.
     */
    private var container: ViewGroup? = null

    val containerView: View?
        get() = container

    companion object {

        /**
         * Switches to Main because attachLayout builds views; the id returned by uploadRecord
         * becomes holderId, and a null url with no parent makes the holder a placeholder.
         */
        suspend fun createHolder(
            activity: Activity,
            url: String? = null,
            parent: WebHolder? = null,
        ): WebHolder {
            return Coroutines.withContext(Dispatchers.Main) {
                val record = NavScreenEntity(AppConfig.browserConfig.homePage)
                val id = SyncRepository.getInstance().uploadRecord(record)
                val holder = WebHolder(id)
                holder.attachLayout(activity)
                holder.url = url
                holder.parent = parent
                holder.timestamp = record.size
                holder
            }
        }
    }

    /**
     * Read by isPlaceholder only for holders that have a parent.
     */
    var ready = true

    var url: String? = null
    var parent: WebHolder? = null
    var title: String? = null
    var isLoaded: Boolean = false

    /**
     * Defaults to the creation time, but createHolder overwrites it with the record's size field.
     */
    var timestamp: Long = System.currentTimeMillis()

    /**
     * The bitmap takes the drawable's intrinsic size; if that is -1, createBitmap throws, the
     * catch runs and null is returned.
     */
    private fun drawableToBitmap(context: Context, resId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val drawable = ContextCompat.getDrawable(context, resId) ?: return null
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other failures are ignored; whatever was created so far is returned
        }
        return bitmap
    }

    /**
     * FrameLayout draws later children on top, so the error view and the button sit above the
     * WebView in the order they are added.
     */
    private fun buildContentLayout(context: Context): ViewGroup {
        val outer = FrameLayout(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        }
        // The WebView is built with the application context, not the passed context.
        webView = GestureWebView(context.applicationContext).apply {
            id = R.id.browser_webview
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        outer.addView(webView)
        outer.addView(
            NetworkErrorView(context).apply {
                id = R.id.network_error_view
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                visibility = View.GONE
            }
        )
        outer.addView(
            DragFloatingActionButton(context).apply {
                id = R.id.browser_fragment_home_sniffer
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The button is inset by the same 24dp-scaled margin on every side and pinned to
                // the bottom-end corner.
                val px24 = resources.getDimensionPixelSize(dimen.lib_percent_24dp)
                params.setMargins(px24, px24, px24, px24)
                params.gravity = Gravity.BOTTOM or Gravity.END
                layoutParams = params
                visibility = View.GONE
                supportBackgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.browser_download_bg))
                setCustomSize(resources.getDimensionPixelSize(dimen.lib_percent_56dp))
                AppCompatResources.getDrawable(context, R.drawable.ic_browser_download_floating)?.let { drawable ->
                    setImageDrawable(drawable)
                }
                supportImageTintList = ColorStateList.valueOf(Color.WHITE)
            }
        )
        return outer
    }

    /**
     * Home tabs always get the home icon; others use the page favicon when present, otherwise a
     * bundled mipmap.
     */
    fun getIcon(context: Context): Bitmap? {
        if (isHomeUrl()) {
            return drawableToBitmap(context, R.drawable.browser_ic_home)
        }
        webView?.favicon?.let { return it }
        return BitmapFactory.decodeResource(context.resources, R.mipmap.search_key_url)
    }

    // A holder with no parent and no url, or a child not yet ready, shows nothing of its own yet.
    fun isPlaceholder(): Boolean {
        return (this.parent == null && this.url == null) || (this.parent != null && !this.ready)
    }

    fun attachLayout(context: Activity) {
        container = buildContentLayout(context)
    }

    /**
     * File deletion is launched on IO and not awaited, so the view teardown below runs at once;
     * the snapshot path is the images dir plus "<holderId>.j".
     */
    fun release(deleteFile: Boolean, fragment: HomeFragment?) {

        if (deleteFile) {
            // Drop the stored record and its cached snapshot file in the background.
            CoroutineScope(Dispatchers.IO).launch {
                val id = holderId
                SyncRepository.getInstance().delayMillis(id)
                val fp = "${LogStorage.getBrowserImagesDir()}/$id.j"
                val file = File(fp)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        // Emptying the container detaches the WebView before it is destroyed, and the cached
        // thumbnail tag is dropped with it.
        container?.removeAllViews()
        container?.setTag(R.id.tag_bitmap, null)
        webView?.let { web ->
            fragment?.unregisterForContextMenu(web)
            // Loading is stopped and JavaScript disabled before history, cache and child views are
            // cleared, and destroy comes last because the view is unusable afterwards.
            web.stopLoading()
            web.settings.javaScriptEnabled = false
            web.clearHistory()
            web.clearCache(true)
            web.removeAllViewsInLayout()
            web.removeAllViews()
            web.setOnScrollListener(null)
            web.destroy()

        }
        webView = null
        parent = null
    }

    /**
     * Home tabs share one bitmap cached on the RecyclerView's tag and loaded from disk under
     * "home". Other tabs try a live snapshot only when loaded, then the container's cached tag,
     * then the on-disk file named by holderId. Whatever was found, even null, is written back to
     * the tag, and a bundled drawable is decoded when nothing is found.
     */
    suspend fun loadThumbnail(recyclerView: RecyclerView): Bitmap {
        return Coroutines.withContext(Dispatchers.Main) {
            var bitmap: Bitmap? = null
            if (isHomeUrl()) {
                bitmap = recyclerView.getTag(R.id.tag_bitmap) as? Bitmap
                if (bitmap == null) {
                    bitmap = EventReporter.loadBitmapFromDisk("home")
                }
                recyclerView.setTag(R.id.tag_bitmap, bitmap)
            } else {
                bitmap = if (isLoaded) {
                    EventReporter.createBitmapFromView(container)
                } else {
                    null
                }
                if (bitmap == null) {
                    bitmap = container?.getTag(R.id.tag_bitmap) as? Bitmap
                }
                if (bitmap == null) {
                    bitmap = EventReporter.loadBitmapFromDisk("${holderId}")
                }
                container?.setTag(R.id.tag_bitmap, bitmap)
            }
            bitmap ?: BitmapFactory.decodeResource(
                recyclerView.resources,
                R.drawable.shape_radius_8_313743_bottom
            )
        }
    }


    /**
     * Before load the stored title is used, or the home_page string if it is empty. After load the
     * WebView title wins over the stored one, and a title equal to the home page URL is also shown
     * as home_page.
     */
    fun getDisplayTitle(context: Context): String {
        if (!isLoaded) {
            return if (title.isNullOrEmpty()) {
                context.resources.getString(R.string.home_page)
            } else {
                title ?: ""
            }
        }
        var title = webView?.title
        if (title.isNullOrEmpty()) {
            title = this.title
        }

        if (title.isNullOrEmpty() || title == AppConfig.browserConfig.homePage) {
            return context.resources.getString(R.string.home_page)
        }
        return title
    }

    /**
     * Unlike isHomeUrl, the WebView's live URL takes precedence over the stored url here.
     */
    fun getCurrentUrl(): String {
        return webView?.url ?: url ?: AppConfig.browserConfig.homePage
    }

    /**
     * Here the stored url wins over the WebView URL; if both are null or empty, the tab counts as
     * home. Example: url null and webView.url "" gives current "", replaced by homePage, so the
     * result is true.
     */
    fun isHomeUrl(): Boolean {
        val current = url.takeUnless { it.isNullOrEmpty() } ?: webView?.url
        return (if (current.isNullOrEmpty()) AppConfig.browserConfig.homePage else current) ==
            AppConfig.browserConfig.homePage
    }

    /**
     * Before attachLayout, containerView is null, so this does nothing and isInitialized stays
     * false.
     */
    fun markInitialized() {
        this.containerView?.setTag(R.id.tag_init, true)
    }

    fun isInitialized(): Boolean {
        return this.containerView?.getTag(R.id.tag_init) != null
    }

    /**
     * Two distinct holders with the same holderId compare equal, and hashCode uses the same field
     * to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebHolder) return false
        return this.holderId == other.holderId
    }

    override fun hashCode(): Int {
        return holderId.hashCode()
    }

    override fun toString(): String {
        return "WebHolder(id=$holderId)"
    }
}
