/*
 * Holds one browser tab: a Long id, its target url, a title cache, an optional parent and a view
 * tree built once by attachView, made of the WebView, a hidden no-network view and a hidden
 * floating download button. createHolder calls CacheManager2.fetchPage on IO to get the id, then
 * builds the views on the caller's thread. Thumbnails and titles fall back from the live WebView
 * to tags, cached files and home-page defaults, with isHome and isReady choosing the path. release
 * destroys the WebView and, when asked, clears the stored record and screenshot file in the
 * background.
 */
package galbetor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.views.GestureWebView
import com.renrafen.velrevel.browser.ui.home.DragFloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * holderId is the identity: equals and hashCode compare only it, so two holders with the same id
 * match in sets and maps whatever their views hold.
 */
class WebHolder(val holderId: Long) {

    /** 原始目标 URL（可能为空，代表纯首页） */
    var url: String? = null

    /** 标题缓存 */
    var homeTitle: String? = null

    /** WebView 是否已经就绪 */
    var isReady: Boolean = false

    /** 父 holder */
    var parent: WebHolder? = null

    /** 根视图：承载 WebView + 断网视图 + 浮动按钮 */
    var rootView: View? = null
        /**
         * Only attachView assigns this; before that it is null, so the tag helpers and screenshots
         * fall back or do nothing.
         */
        private set

    /** 真实的 WebView 实例（与 rootView 绑定，全程不动） */
    var webView: GestureWebView? = null
        /**
         * Assigned by createLayout while it builds rootView, so both come from the same attachView
         * call.
         */
        private set

    /** 是否首次加载 */
    var firstLoad: Boolean = true


    /**
     * 空白判定：
     * - 普通 holder（parent==null）：url 为 null 视为空白
     * - variant（parent!=null）：firstLoad 为 false 时视为空白
     */
    val isBlank: Boolean
        get() = (parent == null && url == null)||(parent!=null && !firstLoad)

    /** 创建并绑定 rootView（WebView 一次性创建） */
    fun attachView(context: Context) {
        // Must run on a thread with a Looper, since createLayout constructs the WebView;
        // createHolder calls it after leaving the IO dispatcher.
        rootView = createLayout(context)
    }

        /**
     * 将资源 drawable 转 Bitmap
     */
    private fun loadDrawableBitmap(context: Context, resId: Int): Bitmap? {
        // bmp lives outside the try so that a Throwable raised after createBitmap, such as during
        // draw, still returns the partly drawn bitmap; an Exception also falls through to the same
        // return after printing its trace.
        var bmp: Bitmap? = null
        try {
            val d = ContextCompat.getDrawable(context, resId) ?: return null
            // A drawable with no intrinsic size reports -1 here, which makes createBitmap throw,
            // so the method then returns null.
            val w = d.intrinsicWidth
            val h = d.intrinsicHeight
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            // Bounds cover the whole canvas, so the drawable fills the bitmap at its intrinsic
            // size.
            d.setBounds(0, 0, canvas.width, canvas.height)
            d.draw(canvas)
            return bmp
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // 其它错误忽略，返回已创建的 Bitmap
        }
        return bmp
    }


    fun getHomeIcon(context: Context): Bitmap? {
        // Home pages get the home icon; any other page uses the WebView's favicon, or a generic
        // url icon when there is no favicon or no WebView.
        return if (isHome()) {
            loadDrawableBitmap(context, R.drawable.browser2_ic_home_black)
        } else {
            webView?.favicon ?: loadDrawableBitmap(context, R.drawable.browser2_search_key_url)
        }
    }


    /**
     * 创建根布局：WebView、断网视图与下载悬浮按钮
     */
    private fun createLayout(context: Context): View {
        // 根布局
        val root = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // WebView
        val web = GestureWebView(context).apply {
            // Every holder gives its children the same fixed ids, so a lookup resolves them within
            // one holder's rootView.
            id = com.renrafen.velrevel.browser.R.id.browser_webview
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        root.addView(web)
        webView = web


        // 断网视图
        val noNetwork = NoNetworkView(context).apply {
            id = com.renrafen.velrevel.browser.R.id.network_error_view
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            visibility = View.GONE
        }
        // Added after the WebView in the FrameLayout, so when made visible this full-size view
        // covers the page; the button added next draws above both.
        root.addView(noNetwork)

        // 悬浮按钮
        val floatBtn = DragFloatingActionButton(context).apply {
            id = com.renrafen.velrevel.browser.R.id.browser_fragment_home_sniffer
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margins = resources.getDimensionPixelSize(
                com.renrafen.velrevel.base.model.R.dimen.lib_percent_24dp
            )
            lp.setMargins(margins, margins, margins, margins)
            // With a 24dp margin on every side, bottom-end gravity puts the button in the lower
            // trailing corner, which follows RTL layout direction.
            lp.gravity = Gravity.BOTTOM or Gravity.END
            layoutParams = lp
            visibility = View.GONE

            // 背景 tint
            supportBackgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, com.renrafen.velrevel.browser.R.color.browser2_download_bg)
            )
            // 固定尺寸 56dp
            setCustomSize(resources.getDimensionPixelSize(
            com.renrafen.velrevel.base.model.R.dimen.lib_percent_56dp
        ))
            AppCompatResources.getDrawable(context, com.renrafen.velrevel.browser.R.drawable.ic_browser2_download_floating)
                ?.let { setImageDrawable(it) }

            // 图标 tint 白色
            supportImageTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
        }
        root.addView(floatBtn)


        return root }

    // =========================
    // 基于 rootView 的截图
    // =========================

    /**
     * 获取截图 Bitmap：首页用缓存，其它页优先使用 rootView 截图
     */
    suspend fun loadIcon(rv: RecyclerView): Bitmap = isHome().let { atHome -> withContext(Dispatchers.IO) {
        val result = if (atHome) {
            // The home thumbnail is shared through a tag on the RecyclerView: the first call loads
            // the "home" cached bitmap and stores it on rv, later calls reuse it.
            val home = (rv.getTag(com.renrafen.velrevel.browser.R.id.tag_bitmap) as? Bitmap)
                ?: ViewCapture.loadCachedBitmap("home")
            rv.setTag(com.renrafen.velrevel.browser.R.id.tag_bitmap, home)
            home
        } else {
            // 优先走真实渲染
            val real = if (isReady) ViewCapture.captureBitmap(rootView) else null
            val bmp = real ?: (rootView?.getTag(com.renrafen.velrevel.browser.R.id.tag_bitmap) as? Bitmap) ?: ViewCapture.loadCachedBitmap(holderId.toString())
            // Tagging the result lets a later call for a holder that is no longer ready still
            // return this image.
            rootView?.setTag(com.renrafen.velrevel.browser.R.id.tag_bitmap, bmp)
            bmp
        }
        // When every source is null, a bundled drawable is decoded so callers get a placeholder
        // image.
        result ?: BitmapFactory.decodeResource(rv.resources, com.renrafen.velrevel.browser.R.drawable.browser2_shape_radius_8_313743_bottom)
    } }


    /**
     * 获取标题：未 ready 用首页文案；ready 优先 webView.title
     */
    fun getTitle(context: Context): String {
        // Before the page is ready the WebView title is ignored; a null or empty homeTitle shows
        // the home-page string.
        if (!isReady) {
            return homeTitle?.takeIf { it.isNotEmpty() }
                ?: context.resources.getString(R.string.home_page)
        }
        val wvTitle = webView?.title
        val title = if (wvTitle.isNullOrEmpty()) homeTitle else wvTitle
        // A title equal to the home URL is also replaced: if the WebView reports the home URL as
        // its title, the tab shows the home-page label.
        return if (!title.isNullOrEmpty() && title != AppDatabase.instance.getHomeUrl()) title
        else context.resources.getString(R.string.home_page)
    }

    /** 是否为首页 */
    fun isHome(): Boolean {
        // url takes precedence; the WebView's current url is read only when url is null or empty.
        val current = if (url.isNullOrEmpty()) webView?.url else url

        // 空 URL 视为首页
        val effectiveUrl = current.takeIf { !it.isNullOrEmpty() }
            ?: AppDatabase.instance.getHomeUrl()

        return effectiveUrl == AppDatabase.instance.getHomeUrl()
    }


    /**
     * The init flag is a tag on rootView, so before attachView this is false and markInitialized
     * does nothing.
     */
    fun hasInitTag(): Boolean=rootView?.getTag(R.id.tag_init) != null

    fun markInitialized() {
        rootView?.setTag(R.id.tag_init, true)
    }


    /** 释放资源；如需清理持久化缓存时使用 */
    fun release(clearCache: Boolean) {
        if (clearCache) {
            // The background cleanup is not awaited: release returns, and the WebView is
            // destroyed, before the record and file are removed.
            GlobalScope.launch {
                val context = AppContext.instance.getContext()
                val cm = CacheManager2.getInstance(context)
                // 删除缓存记录以及截图文件
                cm.fetchByTime(holderId)
                // The screenshot file is named by holderId with a ".j" extension inside the images
                // directory.
                val customPath = StorageUtil.getImagesDirectory() + "/$holderId.j"
                val file = File(customPath)
                if (file.exists()) file.delete()
            }
        }

        // 清除截图标签并销毁 WebView
        rootView?.setTag(R.id.tag_bitmap, null)
        webView?.destroy()
        parent = null
    }

    // =========================
    // equals/hashCode
    // =========================
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebHolder) return false
        return this.holderId == other.holderId
    }

    override fun hashCode(): Int = holderId.hashCode()

    override fun toString(): String = "WebHolder(id=$holderId)"

    companion object {

        /**
         * 创建持久化 holder：只分一次 id，并立即创建 rootView（WebView 一次性创建）
         */
        suspend fun createHolder(
            context: Context,
            url: String? = null,
            parent: WebHolder? = null
        ): WebHolder = withContext(Dispatchers.IO) {
            val cm = CacheManager2.getInstance(context)
            // The new entity carries an empty title, the home URL and 0; the Long that fetchPage
            // returns becomes the holder id.
            val entity = NavScreenEntity2(
                "", AppDatabase.instance.getHomeUrl(), 0   // 初始标题
            )
            cm.fetchPage(entity)
        }.let { id ->
            // The views are built back on the caller's thread: a WebView needs a Looper thread
            // (built on an IO thread it throws), so only the record is written on IO.
            WebHolder(id).apply {
                // url and parent are set after the views exist; isReady and firstLoad keep their
                // defaults, false and true.
                attachView(context)          // 一次性创建 rootView+webView
                this.url = url
                this.parent = parent
            }
        }
    }
}
