/*
 * Copies the chosen files into a fresh cache subfolder on the IO dispatcher and opens the system
 * share chooser for the copies. Before copying, it aborts with a toast when there are more than
 * 200 files, the total is too large, or cache space is short. Each copy becomes a FileProvider
 * content URI on API 24 and above. Toasts and the chooser are posted on the main dispatcher.
 */
package galbetor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object ShareHelper {
    suspend fun shareFiles(activity: Activity, files: List<FileEntity>) {
        // Every return@withContext below ends the whole share, not just one step.
        withContext(Dispatchers.IO) {
            val rootDir =
                activity.cacheDir.absolutePath + "/decrypt"
            // Wiping and recreating the folder removes copies from earlier shares, so each call
            // starts empty.
            File(rootDir).deleteRecursively()
            File(rootDir).mkdirs()
            val shareFilesMap =
                mutableMapOf<String, File>() //文件名 + 文件 本地分享用文件 重名后会添加数字 用文件名重命名
            val shareFileTypes = mutableSetOf<String>()     //获取所有文件类型
            val externalFile = activity.externalCacheDir
            var filePrefix = ""
            if (files.isNotEmpty()) {
                for (file in files) {
                    // MIME types are gathered before the existence check, so a missing file still
                    // affects the chosen type.
                    shareFileTypes.add(file.mimeType)
                    if (file.realFile.exists()) {
                        shareFilesMap[file.name] = file.realFile
                    }
                }
                val type = if (shareFileTypes.size == 1) {
                    filePrefix = shareFileTypes.first()
                    filePrefix
                } else {
                    "*/*"
                }
                // The limit counts files after duplicates and missing files are dropped.
                if (shareFilesMap.size > 200) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(
                            activity,
                            AppUtils2.getAppString(R.string.share_up_max_files)
                        )
                    }
                    return@withContext
                }
                //是否大于size
                var allFileSize = 0L
                for (file in shareFilesMap.values) {
                    // Sizes come from the real source files, not from the copies.
                    allFileSize += file.length()
                }
                // 200 MB
                if (allFileSize > 209715200L) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(
                            activity, activity.getString(R.string.cannot_share_over_size)
                        )
                    }
                    return@withContext
                }

                //判断所选文件之和大于空间 弹窗不能分享
                if (allFileSize > activity.cacheDir.freeSpace - 50000000) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(
                            activity, activity.getString(R.string.toast_not_enough_space)
                        )
                    }
                    return@withContext
                }
                val files = arrayListOf<Uri>()
                val context = activity
                // 放不下的单个文件跳过
                for (entry in shareFilesMap) {
                    // This is checked again for each file because earlier copies in this loop have
                    // already used free space.
                    if (entry.value.length() > context.cacheDir.freeSpace - 50000000) {
                        continue
                    }
                    var name = entry.key
                    var cacheFile = File(rootDir + "/" + name)
                    var isDelete = false
                    var count = 0
                    // If an old copy exists and cannot be deleted, the loop tries "name(1)",
                    // "name(2)" and so on. The suffix goes after any extension, as in "a.txt(1)".
                    while (!isDelete) {
                        isDelete = if (cacheFile.exists()) {
                            cacheFile.delete()
                        } else {
                            true
                        }
                        if (!isDelete) {
                            count += 1
                            name = entry.key + "($count)"
                            cacheFile = File(rootDir + "/" + name)
                        }
                    }
                    try {
                        // A failed copy is omitted, the person is told, and the rest are still
                        // shared.
                        entry.value.copyTo(cacheFile, true)
                        files.add(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The authority is the package name plus ".fileProvider", which
                                // must match a provider declared for the app.
                                FileProvider.getUriForFile(
                                    context,
                                    "${context.packageName}.fileProvider",
                                    cacheFile,
                                )
                            } else {
                                Uri.fromFile(cacheFile)
                            }
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            ToastUtils.showToast(activity, activity.getString(R.string.share_multi_failed))
                        }
                    }
                }
                // When every file is skipped or fails, no chooser is shown, and no extra toast is
                // shown either.
                if (files.isEmpty()) {
                    return@withContext
                }
                withContext(Dispatchers.Main) {
                    try {
                        // A single URI goes out as a plain send, and several go out as a list
                        // extra.
                        val intent = if (files.size == 1) {
                            Intent(Intent.ACTION_SEND).apply {
                                putExtra(Intent.EXTRA_STREAM, files[0])
                            }
                        } else {
                            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                                putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                            }
                        }
                        // Assigning flags replaces any others with NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.type = type
                        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        AppUtils2.showToast(AppUtils2.getAppString(R.string.error_try_again))
                    }
                }
            }
        }
    }
}
