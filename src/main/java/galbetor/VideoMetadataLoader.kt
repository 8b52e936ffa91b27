/*
 * Loads file size, duration and a first-frame thumbnail for media URLs in the background and
 * publishes them through LiveData. Callers add requests with queueVideoInfo, and one coroutine
 * started in the object's init takes them from a blocking queue in FIFO order. Playlist types
 * (mime type containing m3u8 or mpegurl) are filled from M3u8Utils.parseM3u8. Other types get
 * their size from MediaHeadFetcher and their duration and thumbnail from the shared
 * MediaMetadataRetriever, used under its lock. Results are kept per URL in two LRU caches, and
 * every LiveData write switches to the main dispatcher.
 */
package galbetor

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.LinkedBlockingQueue

object VideoMetadataLoader {
    /**
     * Passed to setDataSource so the retriever sends these headers with its stream request.
     */
    private val requestHeaders = mapOf(
        "Accept-Encoding" to "gzip, deflate, sdch",
        "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8",
        "User-Agent" to "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
    )

    /**
     * Each entry weighs 8 against a maximum of 1000, so at most 125 URLs are kept before the least
     * recently used is evicted.
     */
    private val sizeCache: LruCache<String, Long> = object : LruCache<String, Long>(1000) {
        override fun sizeOf(key: String, value: Long): Int {
            return 8
        }
    }

    /**
     * Weight is the bitmap's byte count (rowBytes * height) against a 1,000,000 limit, so a bitmap
     * with 320 row bytes and 60 rows costs 19,200; entries without a bitmap weigh 0 and never
     * force eviction.
     */
    private val thumbnailCache: LruCache<String, Pair<Long, Bitmap?>> = object :
        LruCache<String, Pair<Long, Bitmap?>>(1000000) {
        override fun sizeOf(key: String?, value: Pair<Long, Bitmap?>?): Int {
            if (value == null) {
                return 0
            }
            return value.second?.run {
                rowBytes * height
            } ?: 0
        }
    }

    /**
     * Returns the cached content length, or fetches it and caches it; on fetch failure it returns
     * -1 without caching, so a later call tries again.
     */
    private suspend fun getVideoSize(url: String): Long {
        VelrevelLog.debugFull(this, "start getVideoSize")
        val startTime = System.currentTimeMillis()
        val sizeValue = sizeCache[url]
        if (sizeValue != null) {
            VelrevelLog.debugFull(
                this,
                "cache getVideoSize:" + sizeValue + ", Cost time: " + (System.currentTimeMillis() - startTime)
            )
            return sizeValue
        }
        val mediaInfo = MediaHeadFetcher.fetchMediaInfo(url)
        if (mediaInfo != null) {
            sizeCache.put(url, mediaInfo.contentLength)
            VelrevelLog.debugFull(
                this,
                "getVideoSize:" + mediaInfo.contentLength + ", Cost time: " + (System.currentTimeMillis() - startTime)
            )
            return mediaInfo.contentLength
        }
        VelrevelLog.debugFull(this, "fail getVideoSize: -1" + ", Cost time: " + (System.currentTimeMillis() - startTime))
        return -1L
    }

    /**
     * Bitmaps over 100,000 bytes are scaled to 80x60 dp in pixels, ignoring the source aspect
     * ratio; smaller bitmaps, and any bitmap whose scaling throws, are returned unchanged.
     */
    fun scaleThumbnail(thumbnail: Bitmap?): Bitmap? {
        if (thumbnail == null) {
            return thumbnail
        }
        try {
            if (thumbnail.rowBytes * thumbnail.height > 100 * 1000) {
                return Bitmap.createScaledBitmap(
                    thumbnail,
                    dpToPx(80f),
                    dpToPx(60f),
                    true
                )
            }
            return thumbnail
        } catch (e: java.lang.Exception) {
            return thumbnail
        }
    }

    /**
     * Returns (duration in milliseconds, scaled thumbnail or null), or null if the retriever
     * throws; a null result is not cached, so the next call queries again.
     */
    fun getVideoDurationAndThumbnail(
        videoUrl: String,
        getThumbnail: Boolean
    ): Pair<Long, Bitmap?>? {
        // The shared retriever may only be used by one caller at a time.
        return synchronized(MetadataRetrieverSingleton.getLock()) {
            VelrevelLog.debugFull(this, "start getVideoDurationAndThumbnail: " + videoUrl)
            val startTime = System.currentTimeMillis()
            var value = thumbnailCache[videoUrl]
            // A cached entry satisfies the call unless a thumbnail is wanted and the entry was
            // stored without one.
            if (value != null && (!getThumbnail || value.second != null)) {
                VelrevelLog.debugFull(
                    this,
                    "getVideoDurationAndThumbnail Cost time: " + (System.currentTimeMillis() - startTime)
                )
                return@synchronized value
            }
            try {
                val retriever = MetadataRetrieverSingleton.getShared()
                // The data source must be set before any extractMetadata or getFrameAtTime call on
                // the shared retriever.
                retriever.setDataSource(videoUrl, requestHeaders)
                var startTime2 = System.currentTimeMillis()
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // A missing duration becomes 0; a non-numeric string throws and ends in the catch,
                // returning null.
                val duration = durationStr?.toLong() ?: 0L
                VelrevelLog.debugFull(
                    this,
                    "getVideoDuration:" + duration + ", Cost time: " + (System.currentTimeMillis() - startTime2)
                )
                var thumbnail: Bitmap? = null
                // The frame taken is the sync frame at or after time 0.
                if (getThumbnail) {
                    startTime2 = System.currentTimeMillis()
                    thumbnail = if (duration > 0L) {
                        retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                    } else {
                        retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                    }
                    VelrevelLog.debugFull(
                        this,
                        "getVideoThumbnailAtTime Cost time: " + (System.currentTimeMillis() - startTime2)
                    )
                }
                value = Pair(
                    duration,
                    scaleThumbnail(thumbnail)
                )
                // Replaces any earlier entry for the URL, including one stored without a
                // thumbnail.
                thumbnailCache.put(videoUrl, value)
                VelrevelLog.debugFull(
                    this,
                    "getVideoDurationAndThumbnail Cost time: " + (System.currentTimeMillis() - startTime)
                )
                value
            } catch (e: Exception) {
                e.printStackTrace()
                VelrevelLog.errorFull(this, "getVideoDurationAndThumbnail error: " + videoUrl)
                null
            }
        }
    }

    /**
     * Skips the request when an equal MediaMetadata2 is already waiting; equality comes from that
     * class. The queue is unbounded, so put does not block the caller.
     */
    fun queueVideoInfo(
        url: String,
        mimeType: String,
        videoSize: MutableLiveData<Long>,
        videoDuration: MutableLiveData<Long>,
        videoThumbnail: MutableLiveData<Bitmap?>,
        isVideo: Boolean,
        isNeedLoadMetadata: Boolean,
        isBitmapThumbnail: Boolean
    ) {
        try {
            val data = MediaMetadata2(
                url,
                mimeType,
                videoSize,
                videoDuration,
                videoThumbnail,
                isVideo,
                isNeedLoadMetadata,
                isBitmapThumbnail
            )
            if (loadQueue.contains(data)) {
                VelrevelLog.debugFull(this, "queue is contains " + url)
                return
            }
            VelrevelLog.debugFull(this, "put load queue " + url)
            loadQueue.put(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this queue must stay
     * declared above the init block that starts the worker.
     */
    private val loadQueue = LinkedBlockingQueue<MediaMetadata2>()

    /**
     * Drops only waiting requests; one the worker has already taken runs to completion.
     */
    fun clearQueue() {
        if (loadQueue.isEmpty()) {
            return
        }
        loadQueue.clear()
    }

    // A missing or zero duration is always loaded; a known one is loaded again only when metadata loading is requested.
    private suspend fun loadDuration(mediaMetadata: MediaMetadata2) {
        if ((mediaMetadata.duration.value != null && mediaMetadata.duration.value != 0L) && !mediaMetadata.needLoadMetadata) {
            return
        }
        // A thumbnail is requested only for bitmap-thumbnail videos whose thumbnail LiveData is
        // still empty.
        val mediaData = getVideoDurationAndThumbnail(
            mediaMetadata.url,
            mediaMetadata.isBitmapThumbnail && mediaMetadata.isVideo && mediaMetadata.thumbnail.value == null
        ) ?: return
        withContext(Dispatchers.Main) { mediaMetadata.duration.value = mediaData.first }
        // Checked again after the slow retriever call so an existing thumbnail is not overwritten,
        // for example with null.
        if (mediaMetadata.thumbnail.value == null) {
            withContext(Dispatchers.Main) { mediaMetadata.thumbnail.value = mediaData.second }
        }
    }

    /**
     * For playlists the frame comes from transferTask.firstItemName, not the playlist URL, and
     * only when metadata loading is requested and no thumbnail exists yet.
     */
    private suspend fun loadThumbnail(mediaMetadata: MediaMetadata2, transferTask: TrackInfo) {
        if (mediaMetadata.isBitmapThumbnail && mediaMetadata.thumbnail.value == null && mediaMetadata.needLoadMetadata) {
            val mediaData = getVideoDurationAndThumbnail(transferTask.firstItemName, true) ?: return
            if (mediaMetadata.thumbnail.value == null) {
                withContext(Dispatchers.Main) { mediaMetadata.thumbnail.value = mediaData.second }
            }
        }
    }

    // Background worker that takes queued requests one by one and fills in size, duration and thumbnail.
    init {
        // Runs on the IO dispatcher because take() blocks its thread while the queue is empty.
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                try {
                    val mediaMetadata = loadQueue.take()
                    VelrevelLog.debugFull(this@VideoMetadataLoader, "start load video info: " + mediaMetadata.url)
                    // The case-insensitive match sends playlist types down this branch; the
                    // continue at its end skips the size fetch and loadDuration below.
                    if ((mediaMetadata.mimeType.contains("m3u8", true) || mediaMetadata.mimeType.contains("mpegurl", true))) {
                        val transferTask = M3u8Utils.parseM3u8(mediaMetadata.url)
                        // A zero from the parser is published as null rather than 0.
                        if (transferTask.duration == 0L) {
                            withContext(Dispatchers.Main) { mediaMetadata.size.value = null }
                        } else {
                            withContext(Dispatchers.Main) { mediaMetadata.size.value = transferTask.duration }
                        }
                        // An existing non-zero duration is kept; only a missing or zero one is
                        // filled from the playlist.
                        if (mediaMetadata.duration.value == null || mediaMetadata.duration.value == 0L) {
                            if (transferTask.totalLength == 0L) {
                                withContext(Dispatchers.Main) {
                                    mediaMetadata.duration.value = null
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    // The parser's totalLength is multiplied by 1000, so 12 is
                                    // published as 12000.
                                    mediaMetadata.duration.value = transferTask.totalLength * 1000
                                }
                            }
                        }
                        loadThumbnail(mediaMetadata, transferTask)
                        continue
                    }
                    // Size is fetched only when still unset; a failed fetch publishes -1, so it is
                    // not retried for this request.
                    if (mediaMetadata.size.value == null) {
                        val size = getVideoSize(mediaMetadata.url)
                        withContext(Dispatchers.Main) { mediaMetadata.size.value = size }
                    }
                    loadDuration(mediaMetadata)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
            }
        }
    }

}
