/*
 * Builds memory cache keys for image requests, decides whether a cached bitmap can serve a
 * request, and writes successful results back. buildCacheKey makes the key; readFromCache looks it
 * up and keeps the value only if isValidForRequest accepts its bitmap config and size; toResult
 * wraps a hit as an ImageResult. writeToCache puts the sampled flag and disk key into the value's
 * extras, and isSampled and getDiskCacheKey read them back on later hits, so the extra names must
 * match on both sides.
 */
package galbetor

import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toDrawable
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.size.Scale
import kotlin.math.abs
import kotlin.math.min

internal class MemoryCacheHelper(
    private val imageLoader: CacheStore,
    private val cachePolicy: CachePolicy2,
    logger: LogSink?,
) {
    fun buildCacheKey(
        request: ImageRequest,
        data: Any,
        size: Callback2,
        eventListener: KeyListener,
    ): MemoryCache.Key? {
        // Use the key set on the request, if any.
        request.memoryCacheKey?.let { return it }

        // Compute the base key for the data.
        eventListener.keyStart(request, data)
        // keyEnd runs even when mapping gives null, so the listener always sees a matching end for
        // each start. An explicit request.memoryCacheKey returns earlier and skips both callbacks.
        val mappedData = imageLoader.components.key(data, size)
        eventListener.keyEnd(request, mappedData)
        // Without mapped data there is no key, and the request cannot be read from or written to
        // the memory cache.
        if (mappedData == null) return null

        val transformations = request.transformations
        val parameterKeys = request.parameters.memoryCacheKeys()
        if (transformations.isEmpty() && parameterKeys.isEmpty()) {
            return MemoryCache.Key(mappedData)
        }

        // Combine all values that affect memory cache key.
        val extras = parameterKeys.toMutableMap()
        // With two transformations the extras gain "coil#transformation_0",
        // "coil#transformation_1" and "coil#transformation_size", so the same data with other
        // transformations or another size gets a different key.
        if (transformations.isNotEmpty()) {
            request.transformations.forEachIndexed { index, transformation ->
                extras["$EXTRA_TRANSFORMATION_INDEX$index"] = transformation.cacheKey
            }
            extras[EXTRA_TRANSFORMATION_SIZE] = size.size.toString()
        }

        return MemoryCache.Key(mappedData, extras)
    }

    private fun isSampled(value: MemoryCache.Value): Boolean {
        // A value with no sampled flag counts as not sampled.
        return value.extras[EXTRA_IS_SAMPLED] as? Boolean ?: false
    }

    private fun getDiskCacheKey(value: MemoryCache.Value): String? {
        return value.extras[EXTRA_DISK_CACHE_KEY] as? String
    }

    private fun matchesRequest(
        request: ImageRequest,
        cacheKey: MemoryCache.Key,
        cacheValue: MemoryCache.Value,
        size: Size2,
        scale: Scale,
    ): Boolean {
        // Check if the cached value is valid for the request's size.
        val isSampled = isSampled(cacheValue)
        // An original-size request only accepts a bitmap that was not sampled down.
        if (SizeUtils.isOriginal(size)) return !isSampled

        // Check if the request was performed with the same size.
        val keySize = cacheKey.extras[EXTRA_TRANSFORMATION_SIZE]
        // A key built with transformations records the size, so only the same size string matches;
        // the scale check below is skipped.
        if (keySize != null) return keySize == size.toString()

        // Otherwise, compute if the drawable's scale would be changed based on the default scale.
        val cachedWidth = cacheValue.bitmap.width
        val cachedHeight = cacheValue.bitmap.height
        // A non-pixel dimension becomes Int.MAX_VALUE, which ImageUtils.isMinOrMax can then accept
        // in the exact branch.
        val dstWidth = if (size.width is Dimension.Pixel) size.width.px else Int.MAX_VALUE
        val dstHeight = if (size.height is Dimension.Pixel) size.height.px else Int.MAX_VALUE

        val incomingScale = ScaleCalculator.computeIntScale(
            cachedWidth,
            cachedHeight,
            dstWidth,
            dstHeight,
            scale
        )

        // Allow a one pixel delta to the current request's size to account for rounding errors.
        val isInexact = RequestUtils.isInexact(request)
        // Inexact requests pass if either side, scaled down by at most 1.0, lands within a pixel:
        // with incomingScale 0.5, a 200px-wide bitmap gives 100.0, and dstWidth 100 gives delta 0,
        // so it matches.
        if (isInexact) {
            val shortScale = min(incomingScale, 1.0)
            val size = cachedWidth * shortScale
            val sizeDelta = abs(dstWidth - size)
            if (sizeDelta <= 1) return true

            val dstSize = cachedHeight * shortScale
            val sizeDelta2 = abs(dstHeight - dstSize)
            if (sizeDelta2 <= 1) return true
        } else {
            // Exact requests need each side to be unbounded or within one pixel of the cached
            // size, for example dstWidth 201 against a cached width of 200.
            if ((ImageUtils.isMinOrMax(dstWidth) || abs(dstWidth - cachedWidth) <= 1) &&
                (ImageUtils.isMinOrMax(dstHeight) || abs(dstHeight - cachedHeight) <= 1)
            ) {
                return true
            }
        }
        // When neither pixel test passed, a scale of exactly 1.0 still matches, and an inexact
        // request matches unless it would upscale a sampled bitmap.
        if(incomingScale == 1.0 || isInexact){
            if(incomingScale > 1.0 && isSampled){
                return false
            }else{
                return true
            }
        }
        return false
    }


    fun readFromCache(
        request: ImageRequest,
        cacheKey: MemoryCache.Key,
        size: Size2,
        scale: Scale,
    ): MemoryCache.Value? {
        // With reading disabled the cache is not touched; a null memoryCache also gives null.
        if (!request.memoryCachePolicy.readEnabled) return null
        val cacheValue = imageLoader.memoryCache?.get(cacheKey)
        return cacheValue.takeIf { it != null && isValidForRequest(request, cacheKey, it, size, scale) }
    }

    fun isValidForRequest(
        request: ImageRequest,
        cacheKey: MemoryCache.Key,
        cacheValue: MemoryCache.Value,
        size: Size2,
        scale: Scale,
    ): Boolean {
        // The config check runs first, so the size check only runs for bitmaps whose config the
        // policy allows.
        val allowedConfig = cachePolicy.isConfigAllowed(request, BitmapUtils.getSafeConfig(cacheValue.bitmap))
        if (!allowedConfig) return false
        val matchesSize = matchesRequest(
            request = request,
            cacheKey = cacheKey,
            cacheValue = cacheValue,
            size = size,
            scale = scale,
        )
        return matchesSize
    }

    fun toResult(
        targetInfo: SizeReadyHandler.TargetInfo,
        request: ImageRequest,
        cacheKey: MemoryCache.Key?,
        cacheValue: MemoryCache.Value,
    ): ImageResult {
        // The sampled flag and disk key come from the extras that writeToCache stored with the
        // value.
        return ImageResult(
            drawable = cacheValue.bitmap.toDrawable(request.context.resources),
            request = request,
            dataSource = DataSource.MEMORY_CACHE,
            memoryCacheKey = cacheKey,
            diskCacheKey = getDiskCacheKey(cacheValue),
            isSampled = isSampled(cacheValue),
            isPlaceholderCached = ImageUtils.isPlaceholderCached(targetInfo),
        )
    }

    /** Writes the result's bitmap to the memory cache and returns true if the write succeeded. */
    fun writeToCache(
        cacheKey: MemoryCache.Key?,
        request: ImageRequest,
        result: ImageOutcome.Success,
    ): Boolean {
        if (!request.memoryCachePolicy.writeEnabled) return false
        val imageCache = imageLoader.memoryCache
        if (imageCache == null || cacheKey == null) return false

        val drawable = result.drawable
        // Only a BitmapDrawable can be stored, as the cache value holds a Bitmap; any other
        // drawable skips the write.
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return false

        // The sampled flag is always stored; the disk key only when the result has one.
        val extras = mutableMapOf<String, Any>().apply {
            this[EXTRA_IS_SAMPLED] = result.isSampled
            result.diskCacheKey?.let { this[EXTRA_DISK_CACHE_KEY] = it }
        }

        imageCache.set(cacheKey, MemoryCache.Value(bitmap, extras))
        return true
    }


    companion object {
        private const val EXTRA_TRANSFORMATION_INDEX = "coil#transformation_"
        private const val EXTRA_TRANSFORMATION_SIZE = "coil#transformation_size"
        private const val EXTRA_IS_SAMPLED = "coil#is_sampled"
        /**
         * Public, unlike the other extra names, so code outside this class can read the disk key
         * from a value.
         */
        const val EXTRA_DISK_CACHE_KEY = "coil#disk_cache_key"
    }
}
