/*
 * Supplies a view's size as a suspend value. awaitSize returns right away when both dimensions can
 * be resolved. Otherwise it registers a pre-draw listener and resumes on the first pre-draw pass
 * where both dimensions resolve. Each dimension uses the layout parameter first, then the measured
 * size, with padding subtracted unless includesPadding() is true. WRAP_CONTENT yields
 * Dimension.Undefined. A view without LayoutParams is treated as MATCH_PARENT, which is negative,
 * so the measured size decides.
 */
package galbetor

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnPreDrawListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

interface ViewSizeProvider : ValueSource {
    fun includesPadding(): Boolean

    val view: View

    override suspend fun getValue(): Size2 = ViewSizeHelper.awaitSize(this)

    object ViewSizeHelper {

        fun currentSize(provider: ViewSizeProvider): Size2? = measureSize(provider)

        fun removePreDrawListener(provider: ViewSizeProvider, observer: ViewTreeObserver, listener: OnPreDrawListener) {
            removeListenerSafely(provider, observer, listener)
        }

        /**
         * 统一处理 width / height 的计算逻辑
         */
        private fun resolveDimension(
            provider: ViewSizeProvider,
            layoutParam: Int,
            measuredSize: Int,
            paddingSize: Int
        ): Dimension? {
            // WRAP_CONTENT gives Undefined without looking at the measured size.
            if (layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return Dimension.Undefined
            }
            // For example, a layout width of 300 with 20+20 padding gives 260 px. For MATCH_PARENT
            // (-1), the result is negative, so the measured size is used instead: 1080 measured
            // minus 40 padding gives 1040. If both results are 0 or less, the result is null,
            // meaning the size is not known yet.
            val layoutSize = layoutParam - paddingSize
            if (layoutSize > 0) {
                return layoutSize.pixel
            }
            val viewSize = measuredSize - paddingSize
            if (viewSize > 0) {
                return viewSize.pixel
            }
            return null
        }

        private fun resolveHeight(provider: ViewSizeProvider): Dimension? {
            val layoutParams: ViewGroup.LayoutParams? = provider.view.layoutParams
            // Missing LayoutParams fall back to MATCH_PARENT, so the measured height decides.
            val layoutHeight = layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewHeight = provider.view.height
            val paddingHeight = if (!provider.includesPadding()) {
                with(provider.view) { paddingTop + paddingBottom }
            } else {
                0
            }
            return resolveDimension(provider, layoutHeight, viewHeight, paddingHeight)
        }

        private fun resolveWidth(provider: ViewSizeProvider): Dimension? {
            val layoutParams: ViewGroup.LayoutParams? = provider.view.layoutParams
            val layoutWidth = layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewWidth = provider.view.width
            val paddingWidth = if (!provider.includesPadding()) {
                with(provider.view) { paddingLeft + paddingRight }
            } else {
                0
            }
            return resolveDimension(provider, layoutWidth, viewWidth, paddingWidth)
        }

        private fun measureSize(provider: ViewSizeProvider): Size2? {
            val width = resolveWidth(provider) ?: return null
            val height = resolveHeight(provider) ?: return null
            return Size2(width, height)
        }

        private fun removeListenerSafely(
            provider: ViewSizeProvider,
            observer: ViewTreeObserver,
            listener: OnPreDrawListener
        ) {
            // If the captured observer is no longer alive, the listener is removed from the view's
            // current observer instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                provider.view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }

        suspend fun awaitSize(provider: ViewSizeProvider): Size2 {
            // Fast path: when the view can already be measured, this returns without suspending.
            measureSize(provider)?.let { return it }

            return suspendCancellableCoroutine { continuation ->
                val observer = provider.view.viewTreeObserver
                val listener = object : OnPreDrawListener {
                    // Ensures the continuation is resumed only once, even if onPreDraw runs again.
                    private var resumed = false
                    override fun onPreDraw(): Boolean {
                        val size = currentSize(provider)
                        if (size != null) {
                            // 确保还原监听并 resume
                            removePreDrawListener(provider, observer, this)
                            if (!resumed) {
                                resumed = true
                                continuation.resume(size)
                            }
                        }
                        // Returning true lets the current draw pass go ahead.
                        return true
                    }
                }
                observer.addOnPreDrawListener(listener)
                // On cancellation, removes the listener so that it no longer fires for this view.
                continuation.invokeOnCancellation {
                    removePreDrawListener(provider, observer, listener)
                }
            }
        }
    }

}
