/*
 * Loads the size, duration and thumbnail of media URLs in the background and writes them into
 * caller-supplied LiveData on the main thread. enqueueLoad puts a request on a blocking queue, and
 * one IO coroutine, started when the object initializes, handles the requests one at a time. HLS
 * playlists are parsed for total length, duration and first segment. Other URLs get their size
 * from a HEAD lookup and their duration and frame from the shared MediaMetadataRetriever. Sizes
 * and duration/thumbnail pairs are cached per URL, and all retriever access runs under one shared
 * lock.
 */
package galbetor

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

object VideoInfoLoader {

    /**
     * Holds only successful HEAD lengths, because a failed lookup returns -1 without storing it
     * and is tried again next time.
     */
    private val videoSizeCache = ConcurrentHashMap<String, Long>()
    /**
     * A stored pair is returned as is, unless it was saved without a bitmap and fetchThumbnail
     * asks for one.
     */
    private val durationThumbnailCache = ConcurrentHashMap<String, Pair<Long, Bitmap?>>()
    /**
     * take() blocks the worker until a request arrives; enqueueLoad relies on MediaMetadata3
     * equality to spot duplicates.
     */
    private val loadQueue = LinkedBlockingQueue<MediaMetadata3>()
    /**
     * Sent with every setDataSource call; the user agent is read once, when the object
     * initializes.
     */
    private val requestHeaders = mapOf(
        "Accept-Encoding" to "gzip, deflate, sdch",
        "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8",
        "User-Agent" to BrowserHelper.getSettings().getUserAgent()
    )

    init {
        // The loop never exits, and each pass blocks in take() on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                // An exception in one request is printed, and the loop moves on to the next
                // request.
                try {
                    val rv = loadQueue.take()
                    AppLog.debug(this@VideoInfoLoader, "start load video info: ${rv.url}")
                    // Playlists are recognized by a case-insensitive m3u8 or mpegurl substring in
                    // the MIME type.
                    if (rv.mimeType.contains("m3u8", true)
                        || rv.mimeType.contains("mpegurl", true)
                    ) {
                        val ts = HlsPlaylistUtils.parsePlaylist(rv.url, null, 0)
                        // A zero length is published as null (unknown). Here the size is
                        // overwritten even if it is already set, unlike in the non-HLS branch.
                        if (ts.contentLength == 0L) {
                            postValue(rv.size, null)
                        } else {
                            postValue(rv.size, ts.contentLength)
                        }
                        // Filled only when empty or zero; playlist seconds are scaled to
                        // milliseconds, so 95 s becomes 95000.
                        if (rv.duration.value == null || rv.duration.value==0L) {
                            if (ts.durationSeconds == 0L) {
                                postValue(rv.duration, null)
                            } else {
                                postValue(rv.duration, ts.durationSeconds * 1000)
                            }
                        }
                        if (rv.isBitmapThumbnail) {
                            if (rv.thumbnail.value == null) {
								// The first segment is read only on a forced update, and only its
								// frame is used, not its duration.
								if(rv.needLoadMetadata){
									val dur = getVideoDurationAndThumbnail(ts.firstTsUrl, true)
									if (dur != null) {
										// Checked again after the slow retrieval, so a thumbnail
										// set in the meantime is kept.
										if (rv.thumbnail.value == null) {
											postValue(rv.thumbnail, dur.second)
										}
									}
								}
                            }
                        }
                    } else {
                        // Looked up only while unset; a failed lookup posts -1.
                        if (rv.size.value == null) {
                            val videoSize = queryVideoSize(rv.url)
                            postValue(rv.size, videoSize)
                        }
                        // Metadata is read when the duration is missing or zero, or when an update
                        // was forced. A frame is requested only for video with bitmap thumbnails
                        // and no thumbnail yet.
                        if ((rv.duration.value == null || rv.duration.value == 0L) || rv.needLoadMetadata) {
							val dur = getVideoDurationAndThumbnail(rv.url, rv.isBitmapThumbnail && rv.isVideo && rv.thumbnail.value==null)
							if (dur != null) {
							   // A duration the retriever could not read arrives as 0 and is
							   // posted as 0, not null.
							   postValue(rv.duration, dur.first)
							   if (rv.thumbnail.value == null) {
								   postValue(rv.thumbnail, dur.second)
							   }
							}
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun queryVideoSize(url: String): Long {
        AppLog.debug(this@VideoInfoLoader, "start getVideoSize")
        val startTime: Long = System.currentTimeMillis()
        val size = videoSizeCache[url]
        if (size != null) {
            AppLog.debug(
                this@VideoInfoLoader,
                "cache getVideoSize:" + size + ", Cost time: " + (System.currentTimeMillis() - startTime)
            )
            return size
        }
        ResourceHeadCache.fetchHeadInfo(url)?.let {
            videoSizeCache[url] = it.contentLength
            AppLog.debug(
                this@VideoInfoLoader,
                "getVideoSize:" + it.contentLength + ", Cost time: " + (System.currentTimeMillis() - startTime)
            )
            return it.contentLength
        }
        // Reaching here means no cache hit and no HEAD result.
        AppLog.debug(
            this@VideoInfoLoader,
            "fail getVideoSize: -1, Cost time: " + (System.currentTimeMillis() - startTime)
        )
        return -1
    }

    fun getVideoDurationAndThumbnail(
        videoUrl: String,
        fetchThumbnail: Boolean
    ): Pair<Long, Bitmap?>? {
        // The lock covers the cache check and the whole extraction, so no other thread can point
        // the shared retriever at another source in between.
        synchronized(MetadataRetrieverSingleton.getLock()) {
            AppLog.debug(this@VideoInfoLoader, "start getVideoDurationAndThumbnail: $videoUrl")
            val startTime: Long = System.currentTimeMillis()
            // 检查缓存中是否已有数据
            val bit = durationThumbnailCache[videoUrl]
            // A cached pair is enough when no frame is wanted or it already holds one.
            if (bit != null && (!fetchThumbnail || bit.second != null)) {
                AppLog.debug(
                    this@VideoInfoLoader,
                    "getVideoDurationAndThumbnail Cost time: " + (System.currentTimeMillis() - startTime)
                )
                return bit
            }
            MetadataRetrieverSingleton.getShared().let { retriever ->
                try {
                    // 使用重用的 MediaMetadataRetriever 设置数据源
                    retriever.setDataSource(videoUrl, requestHeaders)

                    // 提取视频时长
                    val durationStartTime = System.currentTimeMillis()
                    val durationString =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // Missing duration metadata becomes 0; a non-numeric string throws, and the
                    // whole call returns null.
                    val duration: Long = durationString?.toLong() ?: 0
                    AppLog.debug(
                        this@VideoInfoLoader,
                        "getVideoDuration:" + duration + ", Cost time: " + (System.currentTimeMillis() - durationStartTime)
                    )

                    // 获取缩略图
                    val thumbnail: Bitmap? =
                        if (fetchThumbnail) {
                            val startTime2 = System.currentTimeMillis()

                            // 尝试提取缩略图
                            val thumbnailBitmap = if (duration > 0) {
                                // 获取时长大于 0 的情况下的缩略图
                                retriever.getFrameAtTime(
                                    0,
                                    MediaMetadataRetriever.OPTION_NEXT_SYNC
                                )
                            } else {
                                // 直接获取视频的第一帧作为缩略图
                                retriever.getFrameAtTime(
                                    0,
                                    MediaMetadataRetriever.OPTION_NEXT_SYNC
                                )
                            }

                            AppLog.debug(
                                this@VideoInfoLoader,
                                "getVideoThumbnailAtTime Cost time: " + (System.currentTimeMillis() - startTime2)
                            )
                            // This is the sync frame at or after time 0, and it may be null if no
                            // frame could be decoded.
                            thumbnailBitmap
                        } else {
                            null
                        }
                    val pair = Pair(duration, thumbnail)
                    // If the frame came back null, the entry still has no bitmap, so a later
                    // thumbnail request queries the retriever again.
                    durationThumbnailCache[videoUrl] = pair
                    AppLog.debug(
                        this@VideoInfoLoader,
                        "getVideoDurationAndThumbnail Cost time: " + (System.currentTimeMillis() - startTime)
                    )
                    return pair
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLog.errorFull(this@VideoInfoLoader, "getVideoDurationAndThumbnail error: $videoUrl")
                    // Nothing is cached on failure, so the next request for this URL tries again.
                    return null
                }
            }
        }
    }

    /**
     * Drops waiting requests only; a request the worker has already taken still runs and posts its
     * values.
     */
    fun clearQueue() {
        if(!loadQueue.isEmpty()) loadQueue.clear()
    }

    fun enqueueLoad(url: String, mimeType: String, size: MutableLiveData<Long>, duration: MutableLiveData<Long>, thumbnail: MutableLiveData<Bitmap?>, isBitmapThumbnail: Boolean, forceUpdate: Boolean, isVideo: Boolean) {
        // forceUpdate becomes needLoadMetadata, which makes the worker re-read metadata even when
        // a duration is known.
        val rv = MediaMetadata3(url, mimeType, size, duration, thumbnail, isVideo = isVideo, needLoadMetadata = forceUpdate, isBitmapThumbnail = isBitmapThumbnail)
        // A request equal to one still waiting is dropped; once the worker has taken it, the same
        // request can be queued again.
        if(loadQueue.contains(rv)) {
            AppLog.debug(this, "queue is contains $url")
            return
        }
        AppLog.debug(this, "put load queue $url")
        loadQueue.put(rv)
    }

    // Sets the value on the main thread.
    private suspend fun <T> postValue(liveData: MutableLiveData<T>, value: T?) {
        // The LiveData value is set on the main thread. The worker suspends until it is applied,
        // so values land in posting order.
        withContext(Dispatchers.Main) {
            liveData.value = value
        }
    }

}
