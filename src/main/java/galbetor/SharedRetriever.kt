package galbetor

import android.media.MediaMetadataRetriever

/**
 * One MediaMetadataRetriever shared by the video size and duration readers. It holds one data
 * source at a time, so use it only while holding lock.
 */
object SharedRetriever {
    val lock = Any()

    val retriever = MediaMetadataRetriever()

    val instance: MediaMetadataRetriever
        get() = retriever

    /** The same lock and retriever under the names the Java readers use. */
    val LOCK: Any
        get() = lock

    val INSTANCE: MediaMetadataRetriever
        get() = retriever
}
