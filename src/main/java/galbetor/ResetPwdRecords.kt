/*
 * Answers a questionnaire whose questions and answer options are string resource ids, using stored
 * app data. getOptionsFor gives the option list for a group number, and checkItem routes a
 * question id to a check that returns the indices of matching options. Yes/no checks read counts
 * or timestamps from the shared VelreVelDatabase singleton. Timing checks turn a timestamp into
 * elapsed calendar days with daysSince, then map that to one or more overlapping ranges with
 * selectOptionsByDay. getFollowUp pairs each "keeping" question with its matching "latest"
 * question, and getLabel gives each question a short tag.
 */
package galbetor

import com.calculator.velrevel.R
import com.calculator.velrevel.db.VelreVelDatabase
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ResetPwdRecords {
    /**
     * Keys are group numbers 1 to 6, and each value is the ordered list of option ids shown for
     * that group. getOptionsFor returns an empty list for any other key.
     */
    private val optionIds = mapOf(
        1 to listOf(R.string.reset_pwd_31, R.string.reset_pwd_20, R.string.reset_pwd_22),
        2 to listOf(
            R.string.reset_pwd_20,
            R.string.reset_pwd_32,
            R.string.reset_pwd_22,
            R.string.reset_pwd_33
        ),
        3 to listOf(R.string.reset_pwd_25, R.string.reset_pwd_20, R.string.reset_pwd_31),
        4 to listOf(R.string.reset_pwd_29, R.string.reset_pwd_22, R.string.reset_pwd_27),
        5 to listOf(
            R.string.reset_pwd_34,
            R.string.reset_pwd_29,
            R.string.reset_pwd_27,
            R.string.reset_pwd_32
        ),
        6 to listOf(
            R.string.reset_pwd_22,
            R.string.reset_pwd_33,
            R.string.reset_pwd_25,
            R.string.reset_pwd_34
        )
    )

    /**
     * Counts whole local calendar days between the timestamp and now. Both instants are set to
     * midnight before subtracting. Rounding keeps a 23- or 25-hour day from a daylight-saving
     * change counted as one. Example: 23:50 yesterday and 00:10 today give 1, not 0. A timestamp
     * of 0 gives the days since the epoch, and a future timestamp gives a negative count.
     */
    private fun daysSince(time: Long): Long {
        val start = Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val diff = end.timeInMillis - start.timeInMillis
        return Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1))
    }

    // Indices of every day range that contains the elapsed days; the ranges overlap.
    private fun selectOptionsByDay(days: Long): List<Int> {
        val result = mutableListOf<Int>()
        // Example: 3 days gives [0, 1], 5 gives [1], 8 gives [1, 2] and 15 gives [2, 3]. A
        // negative count gives an empty list.
        if (days in 0..4) result += 0
        if (days in 3..8) result += 1
        if (days in 7..16) result += 2
        if (days >= 14) result += 3
        return result
    }

    /**
     * Each branch calls a check that queries storage, so this suspends. An id with no branch,
     * including any option-only id, gives an empty list.
     */
    suspend fun checkItem(id: Int): List<Int> = when (id) {
        R.string.reset_pwd_20  -> isKeepingPhoto()
        R.string.reset_pwd_21  -> whenLatestAddPhoto()
        R.string.reset_pwd_22  -> isKeepingVideo()
        R.string.reset_pwd_23  -> whenLatestAddVideo()
        R.string.reset_pwd_25  -> isKeepingNote()
        R.string.reset_pwd_26  -> whenLatestAddNote()
        R.string.reset_pwd_27  -> isKeepingAudio()
        R.string.reset_pwd_28  -> whenLatestAddAudio()
        R.string.reset_pwd_29  -> isKeepingDownloadFile()
        R.string.reset_pwd_30  -> whenLatestDownload()
        R.string.reset_pwd_31  -> getDbInitOptions()
        R.string.reset_pwd_32  -> haveSelfCreatedPhotoAlbum()
        R.string.reset_pwd_33  -> haveSelfCreatedVideoAlbum()
        R.string.reset_pwd_34  -> haveBackedInCloud()
        else         -> emptyList()
    }

    fun getOptionsFor(id: Int): List<ResetOption> {
        val rawIds = optionIds[id] ?: return emptyList()
        // Only textRes is set, so every other ResetOption field keeps its default.
        return rawIds.map { ResetOption(textRes = it) }
    }


    /**
     * Only the five "keeping" questions have a follow-up, which is the matching "latest" question
     * answered by day ranges. Every other id returns null.
     */
    fun getFollowUp(id: Int): ResetOption? = when (id) {
        R.string.reset_pwd_20 -> ResetOption(R.string.reset_pwd_21)
        R.string.reset_pwd_22 -> ResetOption(R.string.reset_pwd_23)
        R.string.reset_pwd_25 -> ResetOption(R.string.reset_pwd_26)
        R.string.reset_pwd_27 -> ResetOption(R.string.reset_pwd_28)
        R.string.reset_pwd_29 -> ResetOption(R.string.reset_pwd_30)
        else -> null
    }


    // The yes/no checks answer with option index 0 when something is found, 1 otherwise.
    suspend fun haveBackedInCloud(): List<Int> {
        // The answer is 0 when countPending reports any rows, and 1 otherwise.
        val cnt = VelreVelDatabase.getInstance().backupDao().countPending()
        println("Lan 备份条数：$cnt")
        return listOf(if (cnt > 0) 0 else 1)
    }

    suspend fun haveSelfCreatedVideoAlbum(): List<Int> {
        // Type code 12 is the same one isKeepingVideo and whenLatestAddVideo pass to fileDao.
        val cnt = VelreVelDatabase.getInstance().albumDao().countAlbum(12)
        println("Lan video album: $cnt")
        return listOf(if (cnt > 0) 0 else 1)
    }

    suspend fun haveSelfCreatedPhotoAlbum(): List<Int> {
        // Type code 11 is the same one the photo file checks pass to fileDao.
        val cnt = VelreVelDatabase.getInstance().albumDao().countAlbum(11)
        println("Lan photo album:$cnt")
        return listOf(if (cnt > 0) 0 else 1)
    }

    suspend fun isKeepingAudio(): List<Int> {
        val cnt = VelreVelDatabase.getInstance().fileDao().countByType(13)
        println("Lan keeping audio:$cnt")
        return listOf(if (cnt > 0) 0 else 1)
    }

    suspend fun whenLatestAddAudio(): List<Int> {
        // With no type-13 record, 0L stands in for the timestamp. daysSince then yields a count
        // far above 14, so the result is [3].
        val ts = VelreVelDatabase.getInstance().fileDao().latestUpdateByType(13) ?: 0L
        val passed = daysSince(ts)
        println("Lan 上次添加音频据今：$passed 时间戳： $ts")
        return selectOptionsByDay(passed)
    }

    suspend fun isKeepingDownloadFile(): List<Int> {
        // Unlike the type checks, this counts through countDownloaded, with no type code.
        val cnt = VelreVelDatabase.getInstance().fileDao().countDownloaded()
        println("Lan keeping download:$cnt")
        return listOf(if (cnt > 0) 0 else 1)
    }

    suspend fun whenLatestDownload(): List<Int> {
        // latestUpdate takes no type. A null result becomes 0L, which leads to [3].
        val ts = VelreVelDatabase.getInstance().fileDao().latestUpdate() ?: 0L
        val passed = daysSince(ts)
        println("Lan 上次下载据今：$passed 时间戳： $ts")
        return selectOptionsByDay(passed)
    }

    suspend fun isKeepingNote(): List<Int> {
        // This check asks whether an edit time exists at all rather than counting rows. The key
        // comes from an app string resource.
        val ts = VelreVelDatabase.getInstance().noteDao()
            .getLatestEditTime(getAppString(R.string.reseting_password))
        println("Lan keeping note time:$ts")
        return listOf(if (ts != null) 0 else 1)
    }

    suspend fun whenLatestAddNote(): List<Int> {
        // This uses the same query as isKeepingNote. A null result becomes 0L, so having no note
        // gives [3].
        val ts = VelreVelDatabase.getInstance().noteDao()
            .getLatestEditTime(getAppString(R.string.reseting_password)) ?: 0L
        val passed = daysSince(ts)
        println("Lan 上次更新笔记据今：$passed 时间戳： $ts")
        return selectOptionsByDay(passed)
    }

    suspend fun isKeepingVideo(): List<Int> {
        val cnt = VelreVelDatabase.getInstance().fileDao().countByType(12)
        println("Lan keeping video:$cnt")
        return listOf(if (cnt > 0) 0 else 1)
    }

    suspend fun whenLatestAddVideo(): List<Int> {
        val ts = VelreVelDatabase.getInstance().fileDao().latestUpdateByType(12) ?: 0L
        val passed = daysSince(ts)
        println("Lan 上次添加视频据今：$passed 时间戳： $ts")
        return selectOptionsByDay(passed)
    }

    suspend fun isKeepingPhoto(): List<Int> {
        val cnt = VelreVelDatabase.getInstance().fileDao().countByType(11)
        println("Lan keeping photo:$cnt")
        return listOf(if (cnt > 0) 0 else 1)
    }

    suspend fun whenLatestAddPhoto(): List<Int> {
        val ts = VelreVelDatabase.getInstance().fileDao().latestUpdateByType(11) ?: 0L
        val passed = daysSince(ts)
        println("Lan 上次添加图片据今：$passed 时间戳： $ts")
        return selectOptionsByDay(passed)
    }

    fun getDbInitOptions(): List<Int> {
        // File.lastModified returns 0L when the file does not exist, so a missing database file is
        // treated as very old and gives [3].
        val dbPath = File(StoragePaths.getDatabaseDirPath("VelreVel.db")).lastModified()
        val passed = daysSince(dbPath)
        println("Lan 数据库初始化据今：$passed 时间戳：$dbPath")
        return selectOptionsByDay(passed)
    }

    /**
     * This is a fixed tag per question id. Any other id, such as option-only ids, yields
     * "unknown".
     */
    fun getLabel(id: Int): String = when (id) {
        R.string.reset_pwd_20  -> "1-1"
        R.string.reset_pwd_21  -> "1-2"
        R.string.reset_pwd_22  -> "2-1"
        R.string.reset_pwd_23  -> "2-2"
        R.string.reset_pwd_25  -> "3-1"
        R.string.reset_pwd_26  -> "3_2"
        R.string.reset_pwd_27  -> "4_1"
        R.string.reset_pwd_28  -> "4_2"
        R.string.reset_pwd_29  -> "5_1"
        R.string.reset_pwd_30  -> "5_2"
        R.string.reset_pwd_31  -> "6"
        R.string.reset_pwd_32  -> "7"
        R.string.reset_pwd_33  -> "8"
        R.string.reset_pwd_34  -> "9"
        else -> "unknown"
    }
}
