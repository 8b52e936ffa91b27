/*
 * Fills a TextView with text resolved from a key, through a cache and a background task. Callers
 * chain load2(key), optionally error and onlyMemoryCache, then into(view), which tags the view and
 * hands this loader to TaskExecutor2. fetch(handler) reads the cache or calls the subclass's
 * resolveKey, then posts UI updates through the Handler. Each update first checks that the view's
 * tag still matches, so a view rebound to another key keeps its newer text.
 */
package galbetor

import android.content.Context
import android.os.Handler
import android.widget.TextView
import com.calculator.velrevel.load_util.core.LoadType
import java.lang.ref.SoftReference

abstract class ImageLoader2(
    context: Context,
    loadType: LoadType
) {

    private val context: Context = context
    private val loadType: LoadType = loadType
    private val cache: CacheManager = CacheManager(context)

    private var tagObject: Any? = null
    private var errorResId: String? = null
    private var viewTag: String? = null

    private var targetView: SoftReference<TextView>? = null

    private var diskCacheOnly = false
    private var memoryCacheOnly = false

    fun getContext(): Context = context

    fun into(textView: TextView) {
        // load2 must run first; passing it a null key also leaves tagObject null, so into throws
        // either way.
        if (tagObject == null) {
            throw RuntimeException("must call load(path) method first")
        }

        // The tag is set before the task is queued, so this loader's posted results match it
        // unless the view is rebound meanwhile.
        textView.setTag(loadType.value, viewTag)
        // Held softly so a queued task doesn't keep the view alive; once it is cleared, posted
        // updates do nothing.
        targetView = SoftReference(textView)

        TaskExecutor2.getOrCreate(context).execute(this)
    }

    fun load2(key: Any?): ImageLoader2 {
        tagObject = key
        // The same load type and key always give the same tag and cache key; e.g. type value 5 and
        // key "a" hash the string "5_a".
        viewTag = Md5Util.md5("${loadType.value}_$key")
        return this
    }

    fun error(res: String): ImageLoader2 {
        errorResId = res
        return this
    }

    fun onlyMemoryCache(): ImageLoader2 {
        memoryCacheOnly = true
        return this
    }

    /**
     * On a cache hit the result is posted and resolving is skipped. A failed cache write still
     * posts the result; any other exception is printed and errorResId is posted.
     */
    fun fetch(handler: Handler) {
        try {
            // 1. 优先尝试读缓存
            val cached = viewTag?.let { tag ->
                cache.read(tag, diskCacheOnly, memoryCacheOnly)
            }
            if (cached != null) {
                postResult(true, cached, handler)
                return
            }

            // 2. 重置 error 样式（主线程）
            handler.post {
                // Shows the error text as a placeholder while resolveKey runs, but only if the
                // view is still bound to this key.
                resetErrorIfTagMatches(this)
            }

            // 3. 解析真实数据（子类实现）
            val result = resolveKey(tagObject!!)
            if (result != null) {
                viewTag?.let { tag ->
                    try {
                        cache.write(tag, result, diskCacheOnly, memoryCacheOnly)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                postResult(true, result, handler)
            } else {
                // A null result is not cached, so the next fetch resolves again.
                postResult(false, errorResId, handler)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            postResult(false, errorResId, handler)
        }
    }

    private fun postResult(success: Boolean, text: String?, handler: Handler) {
        handler.post {
            setTextIfTagMatches(this, text)
        }
    }

    /**
     * 子类提供真实数据
     */
    protected abstract fun resolveKey(rawKey: Any): String?

    companion object {

        /**
         * 关键防误刷逻辑：
         * 只有当 TextView 当前 tag 与当前任务一致，才允许更新 UI
         */
        private fun resetErrorIfTagMatches(holder: ImageLoader2) {
            val view = holder.targetView?.get() ?: return
            val currentTag = view.getTag(holder.loadType.value)
            if (currentTag == holder.viewTag) {
                view.text = holder.errorResId
            }
        }

        private fun setTextIfTagMatches(
            holder: ImageLoader2,
            text: String?
        ) {
            val view = holder.targetView?.get() ?: return
            val currentTag = view.getTag(holder.loadType.value)
            if (currentTag == holder.viewTag) {
                view.text = text
            }
        }
    }
}
