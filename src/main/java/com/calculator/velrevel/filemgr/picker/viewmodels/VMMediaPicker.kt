/*
 * Queries MediaStore for documents, images, videos or audio (type codes 10, 11, 12 and 13) and
 * groups the rows into folders for a picker. loadDirectories runs queryMedia on the IO dispatcher
 * and stores the flat media list in mediaList. It then puts a synthetic "all" folder at the front
 * of the folder list and posts that list to media. filterMedia reads the stored mediaList and
 * posts either all of it or one bucket's items to directories, so it posts nothing until a load
 * has filled mediaList.
 */
package com.calculator.velrevel.filemgr.picker.viewmodels

import galbetor.AppLogger
import galbetor.FileCategory
import galbetor.FileNameParser
import galbetor.LogStorage
import galbetor.Logger3
import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.filemgr.picker.models.PhotoDirectory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ViewModel that feeds the media picker, using the Application for string resources and the
 * storage root for folder labels.
 */
class VMMediaPicker(
    application: Application
) : BaseViewModel(application) {

    /**
     * Holds the last loaded media across all folders; it stays null until loadDirectories finishes
     * a query, and filterMedia reads from it.
     */
    private var mediaList: MutableList<Media>? = null

    /**
     * Despite its name, this holds Media items, either the full list or one bucket's items, posted
     * by filterMedia.
     */
    private val directoriesLiveData = MutableLiveData<MutableList<Media>>()
    /**
     * Despite its name, this holds the folder list, with the "all" folder at index 0, posted by
     * loadDirectories.
     */
    private val mediaLiveData = MutableLiveData<MutableList<PhotoDirectory>>()

    val directories: LiveData<MutableList<Media>>
        get() = directoriesLiveData

    val media: LiveData<MutableList<PhotoDirectory>>
        get() = mediaLiveData

    /**
     * trace folders and files
     *
     * @return pair of directories and all media
     */
    private fun queryMedia(
        type: Int,
        maxSizeMb: Int? = null,
        limit: Int = Int.MAX_VALUE,
        offset: Int = 0
    ): Pair<MutableList<PhotoDirectory>, MutableList<Media>> {

        // Documents (type 10) query the whole external Files table, and the other types replace
        // this with their own collection URI.
        var baseUri: Uri = MediaStore.Files.getContentUri("external")
        var signlineProjection: Array<String?> = arrayOf()
        val args: MutableList<String> = mutableListOf()
        // The selection is built as raw SQL text, and only the size limit goes through a bound
        // argument in args.
        var selection = ""
        val excludeRoot = LogStorage.getStorageRoot().absolutePath
        when (type) {
            // Documents are every Files row that is not image, video, audio or playlist and is not
            // empty, and each row is filtered again by FileCategory below.
            10 -> {
                signlineProjection = arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.MediaColumns.MIME_TYPE
                )

                selection =
                    FileColumns.MEDIA_TYPE + "!=" + FileColumns.MEDIA_TYPE_IMAGE + " AND " +
                            FileColumns.MEDIA_TYPE + "!=" + FileColumns.MEDIA_TYPE_VIDEO + " AND " +
                            FileColumns.MEDIA_TYPE + "!=" + FileColumns.MEDIA_TYPE_AUDIO + " AND " +
                            FileColumns.MEDIA_TYPE + "!=" + FileColumns.MEDIA_TYPE_PLAYLIST + " AND " +
                            FileColumns.SIZE + " > 0"
                // maxSizeMb is converted to bytes for the bound argument, for example 5 gives 5 *
                // 1024 * 1024 = 5242880.
                maxSizeMb?.let { allowSize ->
                    selection += " AND ${FileColumns.SIZE}<=?"
                    args.add("${allowSize * 1024 * 1024}")
                }

            }

            11 -> {
                baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                signlineProjection = arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    FileColumns.SIZE,
                    FileColumns.DATE_MODIFIED,
                    FileColumns.MIME_TYPE,
                )

                selection = "${FileColumns.SIZE} > 0"
                maxSizeMb?.let { allowSize ->
                    selection += " AND ${FileColumns.SIZE}<=?"
                    args.add("${allowSize * 1024 * 1024}")
                }
            }

            12 -> {
                baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                signlineProjection = arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    FileColumns.SIZE,
                    FileColumns.DATE_MODIFIED,
                    FileColumns.MIME_TYPE,
                )

                // Videos and audio also need a positive duration, which leaves out zero-length or
                // unindexed entries.
                selection = "${FileColumns.SIZE} > 0  AND " + FileColumns.DURATION + " > 0"
                maxSizeMb?.let { allowSize ->
                    selection += " AND ${FileColumns.SIZE}<=?"
                    args.add("${allowSize * 1024 * 1024}")
                }
            }

            13 -> {
                baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                signlineProjection = arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    FileColumns.SIZE,
                    FileColumns.DATE_MODIFIED,
                    FileColumns.MIME_TYPE,
                )

                selection = "${FileColumns.SIZE} > 0  AND " + FileColumns.DURATION + " > 0"
                maxSizeMb?.let { allowSize ->
                    selection += " AND ${FileColumns.SIZE}<=?"
                    args.add("${allowSize * 1024 * 1024}")
                }
            }
        }

        // On Android Q and later, bucket id and bucket name come straight from MediaStore. Before
        // Q, only DATA is added and the folder is derived from the file path, so the column
        // positions differ between the two branches.
        val multiLineProjection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            signlineProjection.plus(
                arrayOf(
                    MediaStore.MediaColumns.BUCKET_ID,
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA
                )
            )
        } else {
            signlineProjection.plus(
                arrayOf(
                    MediaStore.MediaColumns.DATA
                )
            )
        }

        // Duration is appended last only for video and audio. Its index is therefore 8 on Q and
        // later, and 6 before Q, as read back below.
        val projection =
            if (type == 12 || type == 13) multiLineProjection.plus(
                arrayOf(
                    FileColumns.DURATION
                )
            ) else multiLineProjection

        // The last argument is limit times offset, for example limit 50 and offset 2 give 100.
        // With the defaults of no limit and offset 0, it is 0.
        val cursor = queryWithLimit(
            baseUri,
            projection,
            selection,
            args.toTypedArray(),
            limit,
            limit * offset
        )

        var directories = mutableListOf<PhotoDirectory>()
        var medias = mutableListOf<Media>()

        cursor?.use { c ->
            var idColumn = 0
            var nameColumn = 0
            var sizeColumn = 0
            var dateModifiedColumn = 0
            var mimeColumn = 0
            var dataColumn = 0
            var directoryColumn = 0
            var bucketName = 0
            var durationUri = 0

            // Column indexes are looked up by position in projection, so they must follow the
            // order in which the arrays above were built.
            idColumn = c.getColumnIndex(projection[0])
            nameColumn =
                c.getColumnIndex(projection[1])
            sizeColumn =
                c.getColumnIndex(projection[2])
            dateModifiedColumn =
                c.getColumnIndex(projection[3])
            mimeColumn =
                c.getColumnIndex(projection[4])

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                directoryColumn =
                    c.getColumnIndex(projection[5])
                bucketName =
                    c.getColumnIndex(projection[6])
                dataColumn = c.getColumnIndex(projection[7])
                if (type == 12 || type == 13)
                    durationUri = c.getColumnIndex(projection[8])
            } else {
                dataColumn = c.getColumnIndex(projection[5])
                if (type == 12 || type == 13)
                    durationUri = c.getColumnIndex(projection[6])
            }


            // Each row is handled inside its own try, so one bad row is logged and skipped while
            // the loop goes on with the next one.
            while (c.moveToNext()) {
                try {
                    var displayName = c.getString(nameColumn).orEmpty()
                    var directoryName: String? = null
                    var directoryPath: String? = null
                    var bucketId: String? = null
                    var path: String? = null
                    // Before Q there is no bucket column, so the folder path and name come from
                    // the parent of the DATA path, and bucketId stays null. On Q and later, the
                    // name comes from BUCKET_DISPLAY_NAME and only the folder path is derived.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        path = c.getString(dataColumn)
                        val pair = getParentInfo(path)
                        directoryPath = pair.first
                        directoryName = pair.second.orEmpty()
                    } else {
                        bucketId = c.getString(directoryColumn)
                        directoryName = c.getString(bucketName).orEmpty()
                        path = c.getString(dataColumn).orEmpty()
                        directoryPath = getParentInfo(path).first
                    }
                    // pathCheck is null when the row has no path; then the hidden and isFile
                    // checks below cannot pass for that row.
                    val pathCheck = path?.let { Logger3.toFile(it) }
                    val pathCheckString = pathCheck?.absolutePath

                    // fall back to the file name when the store has no display name
                    if (displayName.isEmpty()) {
                        displayName = pathCheck?.name ?: ""
                    }

                    // When the store has no MIME type, it is guessed from the display name.
                    var mime = c.getString(mimeColumn) ?: FileNameParser.mimeTypeOf(displayName)
                    // For audio, a stored MIME type that does not start with "audio" is replaced
                    // by the guess from the file name, but only if that guess does start with
                    // "audio".
                    if (type == 13 && !mime.startsWith("audio")) {
                        val kindWise = FileNameParser.mimeTypeOf(displayName)
                        if (kindWise.startsWith("audio")) {
                            mime = kindWise
                        }
                    }

                    // Documents must map to category 10 through FileCategory. Rows whose path has
                    // a dot-prefixed segment, or that are not a regular file, are dropped here.
                    if (type == 10) {
                        if (FileCategory.category(mime) != type) continue
                        if (pathCheckString != null && (hidden(pathCheckString) || pathCheck == null || !pathCheck.isFile)) {
                            continue
                        }
                    }

                    // Only video and audio read the duration column; the other types use 0, and
                    // the value ends up in dateTaken.
                    val duration =
                        if (type == 12 || type == 13) c.getLong(durationUri) else 0L
                    val id = c.getLong(idColumn)
                    val dateModified = c.getLong(dateModifiedColumn)
                    val size = c.getLong(sizeColumn)
                    // This folder candidate takes its id from the current row's media id. Whether
                    // it matches an existing folder depends on PhotoDirectory's equality, checked
                    // by contains and indexOf below.
                    val directoryTemp = PhotoDirectory(mediaType = type).apply {
                        directoryId = id
                        this.bucketId = bucketId
                        this.directoryPath = directoryPath
                        // A folder that is the storage root itself is shown under the
                        // internal-storage label instead of its path name.
                        if (directoryPath == LogStorage.getStorageRoot().toString()) {
                            directoryName =
                                getApplication<Application>().resources.getString(R.string.filemgr_internal_storage)
                        }
                        name = directoryName
                    }
                    // The content URI is the collection URI of this type plus the row id, so
                    // images use the Images URI and documents use the Files URI.
                    val uri = ContentUris.withAppendedId(baseUri, id)
                    // Only rows whose path is an existing regular file become Media; other rows
                    // are neither listed nor counted in a folder.
                    if (pathCheckString != null && Logger3.toFile(pathCheckString).isFile) {
                        // dateTaken carries the duration of videos and audio; the last flag marks
                        // media outside the internal storage root (shown with the SD card badge).
                        val media = Media(
                            mediaId = id,
                            name = displayName,
                            path = uri,
                            mimetype = mime,
                            sizeBytes = size,
                            dateAdded = dateModified,
                            dateTaken = duration,
                            defaultName = displayName,
                            realPath = pathCheckString,
                            wallpaper = !pathCheckString.contains(excludeRoot)
                        )
                        media.bucketId = bucketId
                        // The first item seen for a folder sets its count to 1, its cover and its
                        // date. Later items in that folder only increase the count, so the cover
                        // and date stay those of the first row returned.
                        if (!directories.contains(directoryTemp)) {
                            directoryTemp.mediaCount = 1
                            directoryTemp.coverMedia = media
                            directoryTemp.dateModified = dateModified
                            directories.add(directoryTemp)
                        } else {
                            val existing = directories[directories.indexOf(directoryTemp)]
                            existing.mediaCount += 1
                        }
                        medias.add(media)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.errorWithFile(message = "load Media error", tr = e)
                }
            }

        }
        // Both lists keep the cursor's row order. Directories has no "all" entry; loadDirectories
        // adds that.
        return Pair(directories, medias)
    }

    /**
     * Returns the absolute path and name of the parent of the File built by Logger3.toFile. A null
     * or empty path gives (null, null), and a file with no parent gives nulls as well.
     */
    private fun getParentInfo(originalParentPath: String?): Pair<String?, String?> {
        val originalParentName: String? = null
        if (originalParentPath.isNullOrEmpty()) return Pair(null, null)
        val file = originalParentPath.let { Logger3.toFile(it).parentFile }
        return Pair(file?.absolutePath, file?.name ?: originalParentName)
    }

    /**
     * Treats a path as hidden when any segment split on the separator starts with a dot. For
     * example, "/storage/emulated/0/.thumbs/a.pdf" is hidden, and a null path counts as hidden
     * too.
     */
    private fun hidden(path: String?): Boolean {
        if (path == null) return true

        path.split(Regex(File.separator)).forEach { name ->
            if (name.startsWith('.')) return true
        }

        return false
    }

    /**
     * Load all media in the background
     */
    fun loadDirectories(type: Int) {
        launchSafely {
            withContext(Dispatchers.IO) {
                // The whole query runs on the IO dispatcher. Results reach observers through
                // postValue, which is allowed from background threads.
                val result = queryMedia(type)
                val folders = result.first
                mediaList = result.second

                // The synthetic "all" folder has a null bucketId, which filterMedia reads as "show
                // everything"; its label depends on the type, with a generic label for unknown
                // codes.
                val allMediaDir = PhotoDirectory(mediaType = type).apply {
                    bucketId = null
                    name = when (type) {
                        10 -> {
                            getApplication<Application>().applicationContext.getString(
                                R.string.filemgr_all_documents
                            )
                        }

                        11 -> {
                            getApplication<Application>().applicationContext.getString(
                                R.string.filemgr_all_photos
                            )
                        }

                        12 -> {
                            getApplication<Application>().applicationContext.getString(
                                R.string.filemgr_all_videos
                            )
                        }

                        13 -> {
                            getApplication<Application>().applicationContext.getString(R.string.filemgr_all_audios)
                        }

                        else -> {
                            getApplication<Application>().applicationContext.getString(R.string.filemgr_all_files)
                        }
                    }
                }

                // The "all" folder sums every folder's count and keeps the newest folder date. For
                // example, folders with 3 and 4 items dated 100 and 250 give 7 items dated 250.
                var dirLastMod: Long = 0
                var mediaCount = 0
                folders.forEach {
                    mediaCount += it.mediaCount
                    if (it.dateModified > dirLastMod) {
                        dirLastMod = it.dateModified
                    }
                }
                allMediaDir.dateModified = dirLastMod
                allMediaDir.mediaCount = mediaCount
                // The cover is taken from the first folder in query order, and only when at least
                // one folder exists.
                if (folders.isNotEmpty()) {
                    allMediaDir.coverUri = folders[0].coverUri
                    allMediaDir.coverMedia = folders[0].coverMedia
                }
                // The "all" folder is inserted at index 0, so observers always see it first, even
                // when no media was found.
                folders.add(0, allMediaDir)
                mediaLiveData.postValue(folders)
                // notify media list
                filterMedia(allMediaDir.bucketId)
            }
        }

    }

    /**
     * Does nothing while mediaList is still null. A null bucketId posts the whole list, and any
     * other id posts only media whose bucketId matches exactly.
     */
    fun filterMedia(bucketId: String?) {
        launchSafely {
            withContext(Dispatchers.IO) {
                mediaList?.let {
                    if (bucketId == null) {
                        directoriesLiveData.postValue(it)
                    } else {
                        val medias = mutableListOf<Media>()
                        for (media in it) {
                            // Before Q every media bucketId is null, so a non-null bucketId
                            // matches nothing and an empty list is posted.
                            if (bucketId == media.bucketId) {
                                medias.add(media)
                            }
                        }
                        directoriesLiveData.postValue(medias)
                    }
                }
            }
        }
    }

}
