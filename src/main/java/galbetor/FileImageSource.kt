/*
 * Serves a local file as an image fetch result marked as read from disk; the nested Factory casts
 * the incoming data to a File and wraps it.
 */
package galbetor

import android.webkit.MimeTypeMap

import coil.decode.DataSource

import java.io.File

import okio.Path.Companion.toOkioPath

class FileImageSource(
    private val file: File,
) : Provider2 {

    /**
     * The MIME type is looked up from the file extension, so an unknown or missing extension gives
     * a null mimeType.
     */
    override suspend fun provide(): FetchResult =
            FetchResult(
                    source = createSource(file.toOkioPath()),
                    mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(file.getExtension()),
                    dataSource = DataSource.DISK
            )

    class Factory : Provider2.Creator {

        override fun create(
            data: Any,
            callback: Callback2,
            cacheStore: CacheStore
        ): Provider2 {
            // Data that is not a File makes this cast throw ClassCastException.
            return createFromFile(data as File, callback, cacheStore)
        }

        fun createFromFile(
            file: File,
            callback: Callback2,
            cacheStore: CacheStore,
        ): Provider2 {
            return FileImageSource(file)
        }
    }
}
