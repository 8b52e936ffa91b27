/*
 * Reports file-manager actions as analytics events, mostly through AnalyticsManager with fixed
 * event names and string parameter maps. Several methods keep state in FileManagerPrefs:
 * first-open and first-hide flags let a one-off event fire once, and a stored file count stops
 * repeated count reports. Hide and unhide share a pattern that turns a SparseIntArray of per-type
 * counts into parameters named by fileTypeName before adding context fields. The open event goes
 * through the inherited log call instead of AnalyticsManager.
 */
package galbetor

import android.util.SparseIntArray
import com.calculator.velrevel.filemgr.data.AllFile

/**
 * 文件管理器埋点
 */
object FileManagerAnalytics:BaseLogger() {
    /**
     * The default of true means a missing stored value counts as a first open.
     */
    private fun isFirstOpen(): Boolean = FileManagerPrefs.getInstance().getBoolean3(FileManagerPrefs.firstOpenFilemgrKey, true)
    /**
     * 标记首次打开完成（首次打开后调用）
     */
    private fun clearFirstOpen() {
        FileManagerPrefs.getInstance().putBoolean2(FileManagerPrefs.firstOpenFilemgrKey, false)
    }

    /**
     * Type codes 10 to 13 get their own names; any other code, including negatives, falls into
     * "other".
     */
    private fun fileTypeName(type: Int): String = when (type) {
        10 -> "document"
        11 -> "image"
        12 -> "video"
        13 -> "audio"
        else -> "other"
    }

    /** 云服务引导点击 */
    fun trackCloudGuideClick() {
        AnalyticsManager.sendEventDefault("cloudservice_guide_click")
    }

    /** 音频点击 */
    fun trackAudioClick() {
        AnalyticsManager.sendEventDefault("audio_click")
    }

    /** 云服务引导显示 */
    fun trackCloudGuideShow() {
        AnalyticsManager.sendEventDefault("cloudservice_guide_show")
    }

    /** 文件分类浏览 PV */
    fun trackClassView(allFile: AllFile) {
        // This when has no else branch, so it compiles only while these six branches cover every
        // AllFile value; note that Images is reported as "photos".
        val typeName = when (allFile) {
            AllFile.Images -> "photos"
            AllFile.Audio -> "audio"
            AllFile.Videos -> "videos"
            AllFile.Other -> "other"
            AllFile.Documents -> "document"
            AllFile.Downloads -> "downloads"
        }

        AnalyticsManager.sendEventNoFlag("filemanager_class_pv",
            mutableMapOf("type" to typeName))
    }

    /** 重要提示弹窗显示 */
    fun trackImportantDialogShow(from: String) {
        AnalyticsManager.sendEventNoFlag("Dialog_important_show_pv",
            mutableMapOf("from" to from))
    }

    /** 文件数和占用空间统计（文件数变化时上报） */
    fun trackFileCount(count: Int, size: Float) {
        val lastCheckFileCount = FileManagerPrefs.getInstance().getInt2(FileManagerPrefs.lastCheckFileCountKey, 0)
        // Only a changed count is reported. With nothing stored the baseline is 0, so a first call
        // with count 0 sends nothing. The new count is saved before the event is sent.
        if (lastCheckFileCount == count) return

        FileManagerPrefs.getInstance().putInt2(FileManagerPrefs.lastCheckFileCountKey, count)

        // Size is divided by 1024 twice and truncated, e.g. 5767168f gives 5.5 and is sent as "5".
        AnalyticsManager.sendEventNoFlag("check_file_count", mutableMapOf(
            "count" to count.toString(),
            "size" to (size / 1024 / 1024).toInt().toString()
        ))
    }

    /**
     * 文件删除埋点
     */
    fun trackFileDelete(from: String, type: String) {
        AnalyticsManager.sendEventNoFlag("file_delete", hashMapOf(
            "from" to from,
            "type" to type
        ))
    }

    /**
     * 文件重命名埋点
     */
    fun trackFileRename(from: String, type: String) {
        AnalyticsManager.sendEventNoFlag("file_rename", hashMapOf(
            "from" to from,
            "type" to type
        ))
    }

    /** 隐藏文件 */
    fun trackHide(types: SparseIntArray, from: String) {
        val params = mutableMapOf<String, String>()

        // Each key maps through fileTypeName, so several unknown codes share the "other" key and
        // the last one in key order is kept.
        for (i in 0 until types.size()) {
            val key = types.keyAt(i)
            val value = types.valueAt(i)
            params[fileTypeName(key)] = value.toString()
        }

        params["from"] = from

        // The flag defaults to true and is cleared before sending, so hide_btn_first_click goes
        // out once per stored flag, while hide_btn_click follows with the same params every time.
        if (FileManagerPrefs.getInstance().getBoolean3(FileManagerPrefs.hideBtnClickKey, true)) {
            FileManagerPrefs.getInstance().putBoolean2(FileManagerPrefs.hideBtnClickKey, false)

            AnalyticsManager.sendEventNoFlag("hide_btn_first_click", params)
        }
        AnalyticsManager.sendEventNoFlag("hide_btn_click", params)

        UserPrefStore.getInstance().savePref("hide_file")
    }

    /** 文件管理器打开 PV */
    fun trackFileManagerOpen() {
        this.log( "filemanager_open")
        if (isFirstOpen()) {
            this.log( "filemanager_first_open")
            clearFirstOpen()
        }
    }

    /** 新建文件夹 */
    fun trackFolderCreate(from: String) {
        val params = LinkedHashMap<String, String>().apply {
            put("from",from)
        }
        AnalyticsManager.sendEventDefault("filemanager_folder_create", params)
    }

    /** 移出 */
    fun trackUnhide(types: SparseIntArray, from: String, path: String, type: String = "file_select") {
        val params = mutableMapOf<String, String>()

        for (i in 0 until types.size()) {
            val key = types.keyAt(i)
            val value = types.valueAt(i)
            params[fileTypeName(key)] = value.toString()
        }

        params["from"] = from
        params["path"] = path
        params["type"] = type

        AnalyticsManager.sendEventNoFlag("unhide_btn_click", params)

        UserPrefStore.getInstance().savePref("unhide_file")

    }
}
