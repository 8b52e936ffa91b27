/*
 * Loads size, duration and a scaled thumbnail for media URLs in the background and delivers them
 * through MutableLiveData. Callers enqueue requests with enqueueLoad, and one IO coroutine started
 * when the object is first accessed takes them in order. HLS playlists are parsed with M3u8Utils,
 * and other URLs get their size from RemoteUrlChecker and their duration and frame from a shared
 * MediaMetadataRetriever. Sizes and metadata pairs are kept in LRU caches keyed by URL, and each
 * result is posted on the main thread.
 */
package galbetor

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VideoInfoLoader2 {
    /**
     * Every entry counts as 8 against a maximum of 1000, so about 125 URLs fit.
     */
    private val sizeCache =
        object : LruCache<String, Long>(1000) {
            override fun sizeOf(key: String, value: Long): Int = 8
        }
    /**
     * Entries are weighed by thumbnail bytes (height times rowBytes) against a 1,000,000 budget,
     * and pairs without a bitmap weigh 0.
     */
    private val metadataCache =
        object : LruCache<String, Pair<Long, Bitmap?>>(1_000_000) {
            override fun sizeOf(key: String, value: Pair<Long, Bitmap?>?): Int =
                if (value == null || value.second == null) 0 else value.second!!.height * value.second!!.rowBytes
        }

    /**
     * The queue is unbounded, so put never blocks, while take blocks the consumer when it is
     * empty.
     */
    private val loadQueue = LinkedBlockingQueue<MediaMetadata2>()

    /**
     * These headers go with every remote setDataSource call made by getVideoDurationAndThumbnail.
     */
    private val requestHeaders =
        mapOf(
            "Accept-Encoding" to "gzip, deflate, sdch",
            "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8",
            "User-Agent" to
                "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36",
        )

    init {
        // There is only one consumer, so items are handled one at a time in FIFO order.
        CoroutineScope(Dispatchers.IO).launch {
            processLoadQueue()
        }
    }

    // Sets the value on the main thread.
    private suspend fun <T> postValue(
        liveData: MutableLiveData<T>,
        value: T?,
    ) = withContext(Dispatchers.Main) {
        // withContext suspends the caller until this assignment has run, so later checks of the
        // same LiveData in processLoadQueue see the posted value.
        liveData.value = value
    }

    private suspend fun processLoadQueue() {
        // The loop never ends, and take holds an IO thread while the queue is empty.
        while (true) {
            try {
                val item = loadQueue.take()
                AppLogger.debug(this, "start load video info: ${item.url}")
                // Playlists are detected by MIME type alone, case-insensitively, and never reach
                // the size fetch below.
                if (item.mimeType.contains("m3u8", true) ||
                    item.mimeType.contains("mpegurl", true)
                ) {
                    val m3u8Metadata = M3u8Utils.parseM3u8(item.url)
                    postValue(
                        item.size,
                        if (m3u8Metadata.duration == 0L) null else m3u8Metadata.duration,
                    )
                    // A duration already set to a non-zero value is kept, and the playlist's total
                    // length is multiplied by 1000, so 12 becomes 12000.
                    if (item.duration.value == null || item.duration.value == 0L) {
                        if (m3u8Metadata.totalLength == 0L) {
                            postValue(item.duration, null)
                        } else {
                            postValue(item.duration, m3u8Metadata.totalLength * 1000)
                        }
                    }
                    // The thumbnail comes from the playlist's first item, and if that retrieval
                    // returns null, the continue moves straight on to the next queued item.
                    if (item.isBitmapThumbnail &&
                        item.thumbnail.value == null &&
                        item.needLoadMetadata
                    ) {
                        val (_, thumbnail) =
                            getVideoDurationAndThumbnail(m3u8Metadata.firstItemName, true)
                                ?: continue
                        // This is checked again after the slow retrieval, so a thumbnail that
                        // appeared in the meantime is not overwritten.
                        if (item.thumbnail.value == null) {
                            postValue(item.thumbnail, thumbnail)
                        }
                    }
                    continue
                }
                if (item.size.value == null) {
                    val videoSize = getVideoSize(item.url)
                    // A failed lookup posts -1 rather than null.
                    postValue(item.size, videoSize)
                }
                if ((item.duration.value == null || item.duration.value == 0L) || item.needLoadMetadata) {
                    val videoMetadata =
                        getVideoDurationAndThumbnail(
                            item.url,
                            item.isBitmapThumbnail && item.isVideo && item.thumbnail.value == null,
                        )
                    // On failure nothing is posted, and the LiveData keep their earlier values.
                    if (videoMetadata != null) {
                        postValue(item.duration, videoMetadata.first)
                        if (item.thumbnail.value == null) {
                            postValue(item.thumbnail, videoMetadata.second)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception is printed and the loop goes on with the next item, even one thrown
                // while take was waiting.
                e.printStackTrace()
            }
        }
    }

    private suspend fun getVideoSize(url: String): Long {
        AppLogger.debug(this, "start getVideoSize")
        val startTime = System.currentTimeMillis()
        val cached = sizeCache.get(url)
        if (cached != null) {
            AppLogger.debug(
                this,
                "cache getVideoSize:$cached, Cost time: ${System.currentTimeMillis() - startTime}",
            )
            return cached
        }
        // Only successful responses are cached, so a URL that failed is fetched again on the next
        // call.
        val response = RemoteUrlChecker.instance.fetchMetadata(url)
        if (response != null) {
            sizeCache.put(url, response.contentLength)
            AppLogger.debug(
                this,
                "getVideoSize:${response.contentLength}, Cost time: ${System.currentTimeMillis() - startTime}",
            )
            return response.contentLength
        }
        AppLogger.debug(
            this,
            "fail getVideoSize: -1, Cost time: ${System.currentTimeMillis() - startTime}",
        )
        return -1
    }

    fun scaleThumbnail(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return bitmap
        }
        val scaledThumbnail =
            if (bitmap.height * bitmap.rowBytes > 100_000) {
                try {
                    Bitmap.createScaledBitmap(
                        bitmap,
                        DensityUtils.dpToPxInt(80),
                        DensityUtils.dpToPxInt(60),
                        true,
                    )
                } catch (_: Exception) {
                    bitmap
                }
            } else {
                bitmap
            }
        return scaledThumbnail
    }

    fun getVideoDurationAndThumbnail(
        videoUrl: String,
        withThumbnail: Boolean,
    ): Pair<Long, Bitmap?>? =
        synchronized(MetadataRetrieverSingleton.getLock()) {
            AppLogger.debug(this, "start getVideoDurationAndThumbnail: $videoUrl")

            val startTime = System.currentTimeMillis()

            val dr = metadataCache.get(videoUrl)
            // A cached pair is returned as is, unless it was stored without a thumbnail and this
            // call asks for one.
            if (dr != null && (!withThumbnail || dr.second != null)) {
                AppLogger.debug(
                    this,
                    "getVideoDurationAndThumbnail Cost time: ${System.currentTimeMillis() - startTime}",
                )
                return dr
            }
            try {
                val retriever = MetadataRetrieverSingleton.getShared()
                retriever.setDataSource(videoUrl, requestHeaders)
                val getDurationStartTime = System.currentTimeMillis()
                // A missing duration becomes 0, while a value that is not a number throws and ends
                // in the null return below.
                val duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                        ?: 0L
                AppLogger.debug(
                    this,
                    "getVideoDuration:$duration, Cost time: ${System.currentTimeMillis() - getDurationStartTime}",
                )
                val getThumbnailStartTime = System.currentTimeMillis()
                val bitmap =
                    if (withThumbnail) {
                        val bitmap =
                            if (duration > 0) {
                                // This asks for the first sync frame at or after time 0.
                                retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                            } else {
                                retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                            }

                        AppLogger.debug(
                            this,
                            "getVideoThumbnailAtTime Cost time: ${System.currentTimeMillis() - getThumbnailStartTime}",
                        )
                        bitmap
                    } else {
                        null
                    }
                val pair =
                    Pair(
                        duration,
                        scaleThumbnail(bitmap),
                    )
                // A pair without a thumbnail is cached too, and a later call that wants one
                // fetches again and replaces it.
                metadataCache.put(videoUrl, pair)
                AppLogger.debug(
                    this,
                    "getVideoDurationAndThumbnail Cost time: ${System.currentTimeMillis() - startTime}",
                )
                pair
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.error(
                    this,
                    "getVideoDurationAndThumbnail error: $videoUrl",
                )
                // Failures are not cached, so the same URL is retried on the next call.
                null
            }
        }

    fun enqueueLoad(
        url: String,
        mimeType: String,
        size: MutableLiveData<Long>,
        duration: MutableLiveData<Long>,
        thumbnail: MutableLiveData<Bitmap?>,
        isVideo: Boolean,
        needLoadMetadata: Boolean,
        isBitmapThumbnail: Boolean,
    ) {
        try {
            val item =
                MediaMetadata2(
                    url,
                    mimeType,
                    size,
                    duration,
                    thumbnail,
                    isVideo,
                    needLoadMetadata,
                    isBitmapThumbnail,
                )
            // Duplicates are judged by MediaMetadata2 equality and only against waiting items, so
            // a URL that is being processed or is done can be queued again.
            if (loadQueue.contains(item)) {
                AppLogger.debug(this, "queue is contains $url")
                return
            }
            AppLogger.debug(this, "put load queue $url")
            loadQueue.put(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearQueue() {
        // This drops only waiting requests, and an item already taken by the consumer still
        // finishes and posts its results.
        if (!loadQueue.isEmpty()) {
            loadQueue.clear()
        }
    }
}
