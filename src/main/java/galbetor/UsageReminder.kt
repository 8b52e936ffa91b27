/*
 * Answers numbered usage questions, keyed by Android string resource ids, by querying the app
 * database or the database file. dispatchQuestion sends an id to one check. Existence checks
 * return [0] when matching data is found and [1] when it is not. Time checks read a timestamp,
 * turn it into whole days since that date with daysSince, and map the day count to overlapping
 * indexes 0 to 3 with selectQuestionGroups. getGroupQuestions, getTimeQuestion and
 * getQuestionLabel are plain lookups keyed by the same resource ids.
 */
package galbetor

import com.calculator.velrevel.R
import com.calculator.velrevel.db.VelreVelDatabase
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

class UsageReminder {

    /**
     * Both the given time and now are moved to local midnight, so the time of day does not count:
     * 23:50 yesterday to 00:10 today gives 1. A timestamp of 0L, which callers use when no record
     * exists, gives the days since the epoch. A timestamp in the future gives a negative count.
     */
    private fun daysSince(timestamp: Long): Long {
        val selected = Calendar.getInstance().apply {
            timeInMillis = timestamp
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val today = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val diff = today.timeInMillis - selected.timeInMillis

        // The count is rounded to whole days, so a 23-hour or 25-hour local day between the two
        // midnights still counts as one day.
        return Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1))
    }

    // 按距今天数选出问题组，区间互有重叠
    private fun selectQuestionGroups(days: Long): List<Int> {

        // Several ranges can match the same count. For example, 4 gives [0, 1], 8 gives [1, 2], 15
        // gives [2, 3] and 20 gives [3]. A negative count matches no range and returns an empty
        // list.
        val groups = mutableListOf<Int>()

        if (days in 0..4) groups.add(0)

        if (days in 3..8) groups.add(1)

        if (days in 7..16) groups.add(2)

        if (days >= 14) groups.add(3)

        return groups
    }

    /**
     * Maps a group id from 1 to 6 to an ordered list of question ids. The same question can appear
     * in several groups, so its checks may run more than once across groups.
     */
    private val questionGroups = mapOf(
        1 to listOf(
            R.string.question_6_first_use_time,   // 6
            R.string.question_1_1_pic,    // 1-1
            R.string.question_2_1_video   // 2-1
        ),

        2 to listOf(
            R.string.question_1_1_pic,    // 1-1
            R.string.question_7_pic_album, // 7
            R.string.question_2_1_video,  // 2-1
            R.string.question_8_video_album // 8
        ),

        3 to listOf(
            R.string.question_3_1_note,   // 3-1
            R.string.question_1_1_pic,    // 1-1
            R.string.question_6_first_use_time    // 6
        ),

        4 to listOf(
            R.string.question_5_1_download,   // 5-1
            R.string.question_2_1_video,  // 2-1
            R.string.question_4_1_audio   // 4-1
        ),

        5 to listOf(
            R.string.question_9_cloud,    // 9
            R.string.question_5_1_download,   // 5-1
            R.string.question_4_1_audio,  // 4-1
            R.string.question_7_pic_album // 7
        ),

        6 to listOf(
            R.string.question_2_1_video,  // 2-1
            R.string.question_8_video_album, // 8
            R.string.question_3_1_note,   // 3-1
            R.string.question_9_cloud    // 9
        )
    )

    suspend fun checkVideoAlbum(): List<Int> {
        // Type code 12 is the same code the video checks pass to the file dao. The cast needs
        // countByType to produce an Int at runtime, or it throws ClassCastException.
        val result = VelreVelDatabase.getDatabase().fileAlbumDao.countByType(12) as Int
        println("Lumo video album: $result")
        return listOf(if (result > 0) 0 else 1)
    }

    suspend fun dispatchQuestion(questionId: Int): List<Int> {
        // Each branch compares against a resource id, so the caller must pass the R.string value
        // itself, not a label such as "1-1". An unmatched id returns an empty list, so the caller
        // gets no answer rather than 0 or 1.
        return when(questionId) {
            R.string.question_1_1_pic   ->   checkPhotoKept()

            R.string.question_1_2_pic_time ->   reportLastPictureAdd()

            R.string.question_2_1_video ->   checkVideoKept()

            R.string.question_2_2_video_time    ->   reportLastVideoAdd()

            R.string.question_3_1_note ->   checkNoteTime()

            R.string.question_3_2_note_time ->   reportLastNoteUpdate()

            R.string.question_4_1_audio ->   checkAudioKept()

            R.string.question_4_2_audio_time    ->   reportLastAudioAdd()

            R.string.question_5_1_download  ->   checkDownloadKept()

            R.string.question_5_2_download_time ->   reportLastDownload()

            R.string.question_6_first_use_time  ->   reportFirstUse()

            R.string.question_7_pic_album   ->   checkPhotoAlbum()

            R.string.question_8_video_album ->   checkVideoAlbum()

            R.string.question_9_cloud   ->   checkBackupCount()

            else    ->  emptyList()
        }
    }


    fun getGroupQuestions(groupId: Int) : List<Question> {
        val questions = questionGroups[groupId]
        // An unknown group id returns an empty list instead of null. The order of the questions
        // follows the lists in questionGroups.
        return questions?.map { id -> Question(id) } ?: emptyList()
    }

    fun getTimeQuestion(questionId : Int) : Question? {
        // Only the five existence questions numbered 1-1 to 5-1 have a follow-up time question.
        // Every other id, including 6 to 9, returns null.
        when(questionId) {

            R.string.question_1_1_pic   ->  return Question(R.string.question_1_2_pic_time)
            R.string.question_2_1_video  ->  return Question(R.string.question_2_2_video_time)
            R.string.question_3_1_note  ->  return Question(R.string.question_3_2_note_time)
            R.string.question_4_1_audio ->  return Question(R.string.question_4_2_audio_time)
            R.string.question_5_1_download  ->  return Question(R.string.question_5_2_download_time)
            else ->     return null
        }
    }


    fun getQuestionLabel(questionId: Int): String {
        
        // Returns the short code shown in the comments beside each question, or "unknown" for any
        // id not listed.
        return when(questionId){
            R.string.question_1_1_pic   ->  "1-1"

            R.string.question_1_2_pic_time ->  "1-2"

            R.string.question_2_1_video ->  "2-1"

            R.string.question_2_2_video_time->  "2-2"

            R.string.question_3_1_note ->  "3-1"

            R.string.question_3_2_note_time ->  "3_2"

            R.string.question_4_1_audio ->  "4_1"

            R.string.question_4_2_audio_time->  "4_2"

            R.string.question_5_1_download->  "5_1"

            R.string.question_5_2_download_time  ->   "5_2"

            R.string.question_6_first_use_time  ->   "6"

            R.string.question_7_pic_album  ->   "7"

            R.string.question_8_video_album ->  "8"

            R.string.question_9_cloud  ->   "9"

            else -> "unknown"
        }
    }


//    9 云盘备份 查询
    suspend fun checkBackupCount(): List<Int> {
        // Only the number of rows matters here. Any count above zero returns [0].
        val count = VelreVelDatabase.getDatabase().backupDao.countBackupsInOtherStates()

        println("Lumo 备份条数：$count")

        return listOf(if (count > 0) 0 else 1)
    }


//    7 相册文件查询
    suspend fun checkPhotoAlbum(): List<Int> {
        // Type code 11 is the same code checkPhotoKept and reportLastPictureAdd pass to the file
        // dao.
        val result = VelreVelDatabase.getDatabase().fileAlbumDao.countByType(11) as Int

        println("Lumo photo album:$result")

        return listOf(if (result > 0) 0 else 1)
    }



//    4-1 是否存在语音
suspend fun checkAudioKept(): List<Int> {
    val dao = VelreVelDatabase.getDatabase().getFileDao()
    // Type code 13 is the code reportLastAudioAdd also passes, so the audio existence check and
    // its time check read the same kind of file.
    val count = dao.countFilesByType(13)

    println("Lumo keeping audio:$count")

    return listOf(if (count > 0) 0 else 1)
}

//  5-1 是否存在下载文档
suspend fun checkDownloadKept(): List<Int> {
    val dao = VelreVelDatabase.getDatabase().getFileDao()
    val count = dao.countDownloadedFiles() // 数量
    println("Lumo keeping download:$count")
    return listOf(if (count > 0) 0 else 1)
}

// 3-1 是否存在笔记
suspend fun checkNoteTime(): List<Int> {

    val dao = VelreVelDatabase.getDatabase().noteDao
    // The title is resolved from app strings at call time, so it matches the default note in the
    // current locale.
    val title = getAppString(R.string.default_note_title)


    // The default note is left out of the lookup, and any non-null time counts as a kept note.
    val time = dao.getLatestEditTime(title)
    println("Lumo keeping note time:$time")

    // 根据是否有数据判断
    return listOf(if (time != null) 0 else 1)
}
// 2-1 是否存在视频
suspend fun checkVideoKept(): List<Int> {
    val dao = VelreVelDatabase.getDatabase().getFileDao()
    val count = dao.countFilesByType(12)

    println("Lumo keeping video:$count")

    return listOf(if (count > 0) 0 else 1)
}
// 1-1 是否存在图片
suspend fun checkPhotoKept(): List<Int> {
    val dao = VelreVelDatabase.getDatabase().getFileDao()
    val count = dao.countFilesByType(11)

    println("Lumo keeping photo:$count")

    return listOf(if (count > 0) 0 else 1)
}


//  4-2 上次添加音频
suspend fun reportLastAudioAdd(): List<Int> {
    val dao = VelreVelDatabase.getDatabase().getFileDao()

    // The returned value is used as a timestamp in milliseconds. A null result falls back to 0L,
    // which makes daysSince return a very large count, so only group 3 is selected.
    val time = dao.getFileById(13) ?: 0L
    val days = daysSince(time)

    println("Lumo 上次添加音频据今：$days 时间戳： $time")
    return selectQuestionGroups(days)
}

//  3-2 上次更新笔记
suspend fun reportLastNoteUpdate(): List<Int> {
    val dao = VelreVelDatabase.getDatabase().noteDao
    val title = getAppString(R.string.default_note_title)


    // This uses the same lookup as checkNoteTime, so a null here means that check reported [1].
    // The fallback to 0L then selects group 3.
    val time = dao.getLatestEditTime(title) ?: 0L
    val days = daysSince(time)
    println("Lumo 上次更新笔记据今：$days 时间戳： $time")
    return selectQuestionGroups(days)
}

// 2-2 上次添加视频
// 返回值：距今天数=》对应问题
suspend fun reportLastVideoAdd(): List<Int> {
    val dao = VelreVelDatabase.getDatabase().getFileDao()
    // A null result falls back to 0L, the same as the other report functions, which leads to [3].
    val time = dao.getFileById(12) ?: 0L
    val days = daysSince(time)

    println("Lumo 上次添加视频据今：$days 时间戳： $time")

    return selectQuestionGroups(days)
}
// 1-2 上次添加图片
suspend fun reportLastPictureAdd(): List<Int> {

    val dao = VelreVelDatabase.getDatabase().getFileDao()
    // Type code 11 matches checkPhotoKept. A missing time falls back to 0L and gives [3].
    val time = dao.getFileById(11) ?: 0L
    val days = daysSince(time)

    println("Lumo 上次添加图片据今：$days 时间戳： $time")

    return selectQuestionGroups(days)
}

//    5-2 上次下载
suspend fun reportLastDownload(): List<Int> {
    val dao = VelreVelDatabase.getDatabase().getFileDao()

    val time = dao.countAllFiles() ?: 0L

    // Whatever countAllFiles returns is passed straight to daysSince as milliseconds. A null falls
    // back to 0L.
    val days = daysSince(time)

    println("Lumo 上次下载据今：$days 时间戳： $time")

    return selectQuestionGroups(days)
}

// 6
// 以数据库文件的修改时间计算距今天数
fun reportFirstUse(): List<Int> {
    
    // File.lastModified returns 0L when the file does not exist, which leads to [3]. Otherwise the
    // day count is measured from the file's last write time.
    val time = File(StoragePaths.getDbDir("VelreVel.db")).lastModified()

    val days = daysSince(time)
    println("Lumo 数据库初始化据今：$days 时间戳：$time")
    return selectQuestionGroups(days)
}


}
