/*
 * Loads intruder photos from the "intruder" folder in the first external files directory and
 * groups them by calendar date. It builds one flat list in which each date header is followed by
 * that day's photos, with days and photos both newest first. Photos beyond the thirtieth are
 * deleted from disk and cut from the list. The sizes of the kept files are summed into totalSize.
 * The result is published to files on the main thread.
 */
package com.calculator.velrevel.setting.act.intruder

import galbetor.AppHelper
import galbetor.AppUtils2
import galbetor.IntrudeTimeEvent
import galbetor.PendingDrawable
import galbetor.TimestampHolder
import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntruderViewMode : ViewModel() {

    val files = MutableLiveData<List<TimestampHolder>>()
    /**
     * totalSize is reset at the start of every load and only counts kept files. It is complete
     * once files has been updated.
     */
    var totalSize = 0L


    fun loadFiles(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            totalSize = 0L
            var fileList: MutableList<TimestampHolder> = ArrayList()
            val dateFolderMap: MutableMap<String, IntruderFileInfo> = HashMap()

            val intruderDir = context.getExternalFilesDirs("intruder")[0]
            val intruderFiles: Array<File>? = intruderDir.listFiles()
            // A null or empty listing publishes an empty list, and totalSize stays 0.
            if (intruderFiles.isNullOrEmpty()) {
                files.postValue(fileList)
                return@launch
            }

            for (file in intruderFiles) {
                if (file.isFile) {
                    // Files whose name has no timestamp, or a timestamp that is not a number, are
                    // skipped.
                    val lastModified = try {
                        IntruderActivity.extractName(file.name)?.toLong() ?: continue
                    } catch (e: NumberFormatException) {
                        continue
                    }
                    // FORMAT_SHOW_YEAR gives a date string, so every photo from the same day
                    // shares one group key.
                    val dateKey =
                        DateUtils.formatDateTime(context, lastModified, DateUtils.FORMAT_SHOW_YEAR)
                    val fileInfo = PendingDrawable(file.absolutePath)
                    // A file is skipped when no app icon is returned for its package prefix.
                    val appIcon =
                        AppHelper.getAppIcon(
                            context,
                            AppUtils2.getPrefixBeforeHash(file.name)
                        )
                            ?: continue
                    fileInfo.drawable = appIcon
                    fileInfo.setTimestamp(lastModified)
                    val folderInfo = dateFolderMap[dateKey]
                    if (folderInfo == null) {
                        val newFolderInfo = IntruderFileInfo()
                        newFolderInfo.infoList.add(fileInfo)
                        // The group's sort value is the first timestamp seen for that day. Because
                        // each day is a separate group, any member's timestamp orders the days
                        // correctly.
                        newFolderInfo.data = lastModified
                        dateFolderMap[dateKey] = newFolderInfo
                    } else {
                        folderInfo.infoList.add(fileInfo)
                    }
                }
            }

            // 根据时间数据降序排列
            val entryList: List<Map.Entry<String, IntruderFileInfo>> = dateFolderMap.entries.sortedWith(
                java.util.Comparator { o1, o2 -> compareValues(o2.value.data, o1.value.data) })

            // Each day adds a header item followed by its photos. Only PendingDrawable items count
            // as photos below.
            for (entry in entryList) {
                val dateAndWeek: String = entry.key
                fileList.add(IntrudeTimeEvent(dateAndWeek))
                val folderData: IntruderFileInfo = entry.value
                val sortedData: List<PendingDrawable> = folderData.infoList.sortedWith(
                    java.util.Comparator { o1, o2 -> compareValues(o2.timestamp, o1.timestamp) })
                fileList.addAll(sortedData)
            }

            // 只保留最新的30张照片,多余的删除,同时统计文件大小
            var count = 0
            var index = 0
            for (fileInfo in fileList) {
                if (fileInfo is PendingDrawable) {
                    val absolutePath: String = fileInfo.intrudeFilePath
                    ++count
                    // For example, with 20 photos on the first day, the headers sit at indexes 0
                    // and 21 and the 30th photo is at index 31.
                    if (count == 30) {
                        index = fileList.indexOf(fileInfo)
                    }
                    // Photos after the 30th are deleted but not yet removed from the list. Only
                    // the first 30 contribute to totalSize.
                    if (count > 30) {
                        val file = File(absolutePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    } else {
                        val file = File(absolutePath)
                        totalSize += file.length()
                    }
                }
            }

            if (count > 30) {
                // The list is cut just after the 30th photo, which also drops any date headers
                // that follow it.
                fileList = fileList.subList(0, index + 1)
            }

            withContext(Dispatchers.Main) {
                files.value = fileList
            }
        }
    }
}
