/*
 * Finds files larger than 10 MiB on primary external storage and streams each one to a
 * FileSelectorObserver, sorted into a selector by its MIME type. start checks permission and mount
 * state, takes a new generation number and launches doScan on the IO dispatcher. doScan uses
 * Files.walkFileTree on API 26 and above, and a breadth-first queue below that. Each find, the
 * completion and any scan error are posted to the Main dispatcher through the stored scope. The
 * shared callback, scope and generation let a newer start or a reset silence an older scan:
 * currentScope returns null to a stale scan thread, which then stops and posts nothing more.
 */
package galbetor

import android.content.Context
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import com.renrafen.velrevel.base.model.utils.FileType
import com.renrafen.velrevel.base.model.utils.FileUtils
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.largefile.module.AudioFileSelector
import com.file.explorer.largefile.module.DocumentFileSelector
import com.file.explorer.largefile.module.ImageFileSelector
import com.file.explorer.largefile.module.OtherFileSelector
import com.file.explorer.largefile.module.VideoFileSelector
import java.io.File
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.FileVisitor
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Dispatchers

object LargeFileScanner {

    private val TAG = "LargeFileScanner"
    /**
     * Set by start and cleared by reset. onNext, onComplete and scan errors reach it on Main, but
     * the permission and storage-state errors in start call it directly on the caller's thread.
     */
    private var callback: FileSelectorObserver? = null
    private var appContext: Context? = null
    /**
     * Every scan result is launched in this scope. While it is null, currentScope is null and each
     * launch site returns without notifying.
     */
    private var coroutineScope: CoroutineScopeHolder? = null
    /**
     * Every start increments this. It is volatile so that scan threads on the IO dispatcher
     * compare against the latest value in currentScope.
     */
    @Volatile
    private var generation = 0
    /**
     * Holds the generation a scan coroutine started with, per thread, so the IO worker can tell
     * whether it still belongs to the latest start.
     */
    private val scanGeneration = ThreadLocal<Int?>()

    /**
     * Returns the scope only when the calling thread has no recorded generation or its generation
     * is still current. Example: a scan starts as generation 1, then start runs again and makes it
     * 2. The first scan thread still holds 1, so it gets null and its loop stops.
     */
    private fun currentScope(): CoroutineScopeHolder? =
        coroutineScope?.takeIf { scanGeneration.get().let { g -> g == null || g == generation } }

    // Scan statistics
    private var startTime = 0L
    /**
     * Counts files handed to emitSelector, which are only those over the size threshold. doScan
     * resets it each run.
     */
    private var scannedCount = 0

    /**
     * Whether to skip this folder during scanning
     */
    private fun isSkippedDir(dirName: String): Boolean {
        // The name must match one path segment exactly, case-sensitively, so a directory with
        // either name is skipped at any depth.
        return dirName == ".dont_delete_me_by_velrevel"
                || dirName == "Android"
    }

    /**
     * Scan used below API 26. Directories join the tail of the queue and are taken from the head.
     * The loop re-checks the scope before each directory, so a reset, a newer start or an inactive
     * scope ends it early.
     */
    private fun scanFileTree(rootDir: File) {
        AppLog.warn(TAG, "start scan use file tree")
        if (!rootDir.isDirectory) {
            // A root that is not a directory is reported as an error, not as an empty completion.
            Coroutines.launch(currentScope() ?: return, Dispatchers.Main) {
                callback?.onError(RuntimeException("root dir is null"))
            }
            return
        }
        try {
            val dirs = LinkedList<File>().apply { offer(rootDir) }
            var parentDirFiles: Array<out File>
            while (dirs.isEmpty().not() && currentScope()?.let { CoroutineScopes.isScopeActive(it) } == true) {
                parentDirFiles =
                    dirs.pop()?.listFiles() ?: continue
                if (parentDirFiles.isEmpty()) {
                    continue
                }
                for (file in parentDirFiles) {
                    if (file.isDirectory) {
                        if (isSkippedDir(file.name).not()) {
                            dirs.offer(file)
                        }
                    } else {
                        // The threshold is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly
                        // that size is not reported.
                        if (file.length() > 10 * 1024 * 1024) {
                            emitSelector(file)
                        }
                    }
                }
            }
            // Completion is posted whether the queue drained or the scope check stopped the loop.
            // Only a null currentScope, meaning reset or stale, skips it.
            Coroutines.launch(currentScope() ?: return, Dispatchers.Main) {
                callback?.onComplete()
            }
        } catch (e: Exception) {
            Coroutines.launch(currentScope() ?: return, Dispatchers.Main) {
                callback?.onError(e)
            }
        }
    }

    /**
     * Picks a selector from the extension, then the MIME type, then the MIME type's top-level
     * part. Example: song.mp3 maps to audio/mpeg, whose part before the slash is audio, giving an
     * AudioFileSelector. scannedCount rises before the launch, so a find is counted even when the
     * launch returns early.
     */
    private fun emitSelector(file: File) {
        val absolutePath = file.absolutePath
        val filename = file.name
        val fileSize = file.length()
        val extension = FileExt.getExtension(file)
        val selector: FileSelector = when {
            extension.isEmpty() -> OtherFileSelector(
                absolutePath,
                filename,
                fileSize,
                null
            )

            else -> {
                val mimeType =
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                if (mimeType.isNullOrEmpty()) {
                    OtherFileSelector(absolutePath, filename, fileSize, null)
                } else {
                    // A MIME type with no slash has no top-level part to switch on, so it falls
                    // back to Other.
                    val splashIndex = mimeType.indexOf("/")
                    if (splashIndex == -1) {
                        OtherFileSelector(
                            absolutePath,
                            filename,
                            fileSize,
                            null
                        )
                    } else {
                        val fileType = MimeTypes.getFileType(mimeType)
                        // Lowercasing uses a fixed locale, so matching does not depend on the
                        // device language.
                        when (mimeType.substring(0, splashIndex)
                            .lowercase(Locale.ENGLISH)) {
                            "text" -> DocumentFileSelector(
                                absolutePath,
                                filename,
                                fileSize,
                                null
                            )

                            "image" -> ImageFileSelector(
                                absolutePath,
                                filename,
                                fileSize
                            )

                            "audio" -> AudioFileSelector(
                                absolutePath,
                                filename,
                                fileSize
                            )

                            "video" -> VideoFileSelector(
                                absolutePath,
                                filename,
                                fileSize
                            )

                            "application" -> {
                                // For application types the FileType decides: PDF, WORD and EXCEL
                                // become documents, AUDIO becomes audio, and every other value
                                // goes to Other with that type kept.
                                when (fileType) {
                                    FileType.PDF, FileType.WORD, FileType.EXCEL -> DocumentFileSelector(
                                        absolutePath,
                                        filename,
                                        fileSize,
                                        fileType
                                    )
                                    FileType.AUDIO -> AudioFileSelector(
                                        absolutePath,
                                        filename,
                                        fileSize
                                    )
                                    else -> OtherFileSelector(
                                        absolutePath,
                                        filename,
                                        fileSize,
                                        fileType
                                    )
                                }
                            }

                            else -> OtherFileSelector(
                                absolutePath,
                                filename,
                                fileSize,
                                fileType
                            )
                        }
                    }
                }
            }
        }
        // Increase scan count
        scannedCount++
        Coroutines.launch(currentScope() ?: return, Dispatchers.Main) {
            callback?.onNext(selector)
        }
    }

    /**
     * Synchronized on the object, so a second start's coroutine waits here until the previous scan
     * returns. That earlier scan stops soon because its generation is now stale.
     */
    @Synchronized
    private fun doScan() {
        startTime = System.currentTimeMillis()
        scannedCount = 0

        val rootDir = Environment.getExternalStorageDirectory()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanWithWalker(rootDir)
        } else {
            scanFileTree(rootDir)
        }

        // Report scan duration and number of large files found
        val totalTime = System.currentTimeMillis() - startTime
        // This runs after either scan returns, including after an early stop, so partial scans are
        // reported too.
        CleanAnalytics.trackFileScanResult(totalTime, scannedCount)
    }

    /**
     * Depth-first walk for API 26 and above. It is public, and when it is called outside a scan
     * coroutine the thread has no generation, so only the scope being set and active governs it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun scanWithWalker(rootDirectory: File) {
        try {
            AppLog.warn(TAG, "start scan use walkFileTree")
            Files.walkFileTree(
                rootDirectory.toPath(),
                object : FileVisitor<Path> {
                    override fun preVisitDirectory(
                        dir: Path?,
                        attrs: BasicFileAttributes?
                    ): FileVisitResult {
                        dir ?: return FileVisitResult.CONTINUE
                        val dirName = dir.fileName.toString()
                        // A skipped directory prunes its whole subtree. This callback does not
                        // check the scope, so a stop is only noticed at the next file.
                        return if (isSkippedDir(dirName)) {
                            FileVisitResult.SKIP_SUBTREE
                        } else {
                            FileVisitResult.CONTINUE
                        }
                    }

                    override fun visitFile(
                        file: Path?,
                        attrs: BasicFileAttributes?
                    ): FileVisitResult {
                        // A cleared or stale scope ends the walk. An inactive scope does the same
                        // on the next check.
                        if (currentScope() == null) {
                            return FileVisitResult.TERMINATE
                        }
                        if (CoroutineScopes.isScopeActive(currentScope() ?: return FileVisitResult.TERMINATE) != true) {
                            return FileVisitResult.TERMINATE
                        }
                        file ?: return FileVisitResult.CONTINUE
                        with(file.toFile()) {
                            if (this.length() > 10 * 1024 * 1024) {
                                emitSelector(this)
                            }
                        }
                        return FileVisitResult.CONTINUE
                    }

                    // Unreadable entries are skipped and the walk goes on, so these errors never
                    // reach onError.
                    override fun visitFileFailed(
                        file: Path,
                        exc: IOException
                    ): FileVisitResult {
                        return FileVisitResult.CONTINUE
                    }

                    override fun postVisitDirectory(
                        dir: Path?,
                        exc: IOException?
                    ): FileVisitResult {
                        return FileVisitResult.CONTINUE
                    }
                })
            // After TERMINATE, walkFileTree returns normally, so completion is still attempted. It
            // is skipped only when currentScope is null.
            Coroutines.launch(currentScope() ?: return, Dispatchers.Main) {
                callback?.onComplete()
            }
        } catch (e: Exception) {
            Coroutines.launch(currentScope() ?: return, Dispatchers.Main) {
                callback?.onError(e)
            }
        }
    }

    /**
     * A running scan then finds currentScope null, stops at its next check and posts nothing more.
     * generation is left unchanged.
     */
    fun reset() {
        callback = null
        coroutineScope = null
    }

    /**
     * Start scanning for large files
     */
    fun start(
        context: Context, callback: FileSelectorObserver, coroutineScope: CoroutineScopeHolder
    ) {
        LargeFileScanner.callback = callback
        // The new generation is taken before any check, so even a start that fails the permission
        // check makes an earlier running scan stale.
        val gen = ++generation
        this.appContext = context.applicationContext
        LargeFileScanner.coroutineScope = coroutineScope
        AppLog.warn(TAG, "start scan large file")
        // API 30 and above needs all-files access. Older versions check the runtime storage
        // permissions from FileUtils.
        val hasStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val permissions = FileUtils.getStoragePermissions()
            PermissionUtils.hasAllPermissions(context, 0, *permissions)
        }
        if (hasStoragePermission.not()) {
            this.callback?.onError(RuntimeException("scan large file no permission"))
            return
        }
        val state = Environment.getExternalStorageState()
        if (state != Environment.MEDIA_MOUNTED) {
            // Any state other than mounted, read-only included, is an error. The message carries
            // the state value.
            this.callback?.onError(RuntimeException("$state 外部存储状态异常"))
            return
        }
        // doScan does not suspend, so it stays on the one IO thread that set the generation. The
        // finally block clears it so a pooled thread keeps no stale value.
        Coroutines.launch(LargeFileScanner.coroutineScope ?: return, Dispatchers.IO) {
            scanGeneration.set(gen)
            try {
                doScan()
            } finally {
                scanGeneration.remove()
            }
        }
    }
}
