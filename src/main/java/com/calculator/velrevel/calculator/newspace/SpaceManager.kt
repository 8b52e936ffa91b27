/*
 * Keeps numbered "space" folders under CreateNewSpace.oldDirPath, each named from a password hash,
 * an underscore and a sequence number. moveDataIntoSpace creates the next-numbered folder through
 * createSpaceFolder and moves the current hidden files, the delete-warning file and the database
 * folder into it. The latest and earliest lookups pick the matching folder with the highest or
 * lowest number, and the db-path, db-file and warning-file getters build paths inside it.
 * migrateOldDatabase, needCreateNewSpace and checkBeanAfterReinstall look for hidden files or
 * notes and record the result in preferences or clear data. The object holds no state, so every
 * call lists the folder again.
 */
package com.calculator.velrevel.calculator.newspace

import galbetor.AnalyticsManager
import galbetor.BasisTrackPrefs
import galbetor.FileUtils2.moveFile
import galbetor.HiddenFileUtils
import galbetor.VelrevelLog
import galbetor.KeyHasher
import galbetor.Logger3
import galbetor.StoragePaths
import galbetor.isDebuggable
import com.renrafen.lib.security.NET
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.db.OldDataBase
import com.calculator.velrevel.setting.SettingPrefs
import com.google.gson.Gson
import java.io.File
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object SpaceManager {

    /**
     * 在 CreateNewSpace.oldDirPath 目录中创建新的空间文件夹
     * 格式: [密码哈希值]_[序号]
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    private fun createSpaceFolder(password: String, params: MutableMap<String, String>): File {
        // A hash containing "/" would turn the name into a nested path under the root, so each "/"
        // becomes "#" to keep one folder level.
        val hash = KeyHasher.hash("velreVel", password)
        val folderName = hash.replace("/", "#")

        val rootDir = File(CreateNewSpace.oldDirPath)
        val listFiles = rootDir.listFiles()

        // Starting at 0 gives the first space the number 1. With "a_1" and "b_3" present, maxIndex
        // is 3 and the new folder ends in "_4". Numbers are shared by all hashes, because any name
        // that matches the pattern counts.
        var index = 0
        if (listFiles != null) {
            val spaceFolders = listFiles.filter { isSpaceFolder(it) }
            // 找出现有的最大序号
            val maxIndex = spaceFolders.maxOfOrNull {
                // isSpaceFolder has already checked that the text after the first underscore
                // parses as an Int, so toInt cannot throw here.
                val parts = it.name.substring(it.name.indexOf("_") + 1).toInt()
                parts
            }
            if (maxIndex != null) {
                index = maxIndex
            }
        }

        index++
        val newSpaceDir = File(CreateNewSpace.oldDirPath, "${folderName}_$index")
        if (!newSpaceDir.exists()) {
            newSpaceDir.mkdirs()
        }

        // The chosen number goes back to the caller through params, so it appears in the analytics
        // event that moveDataIntoSpace sends.
        params["num"] = "$index"
        return newSpaceDir
    }

    /**
     * 判断文件夹名称是否符合 [hash]_[id] 的格式
     */
    private fun isSpaceFolder(file: File): Boolean {
        if (!file.name.contains("_")) return false
        val index = file.name.indexOf("_")
        // A name that starts with "_" has an empty hash part and is rejected here. A name that
        // ends with "_" gives an empty suffix, which toIntOrNull rejects below.
        if (index <= 0 || index >= file.name.length) return false
        val suffix = file.name.substring(index + 1)
        // The suffix must be a whole integer, so "h_12" and "h_-2" match, while "h_1a" and "h_" do
        // not.
        val id = suffix.toIntOrNull()
        return id != null
    }

    /**
     * 获取当前序号最大的空间文件夹（即最新的空间）
     */
    private fun getLatestSpaceFolder(): File? {
        val rootDir = File(CreateNewSpace.oldDirPath)
        // Returns null when the root cannot be listed or holds no matching folder. If two folders
        // share the highest number, maxByOrNull keeps the first one in listing order.
        return rootDir.listFiles()
            ?.filter { isSpaceFolder(it) }
            ?.maxByOrNull {
                val id = it.name.substring(it.name.indexOf("_") + 1).toInt()
                id
            }
    }

    /**
     * Records whether the latest space already holds data. When it does, the merged flag is set
     * back to false.
     */
    suspend fun migrateOldDatabase() {
        val latestSpace = getLatestSpaceFolder()

        // 判断旧目录中是否已有保险箱文件
        var hasSecretFolder = false
        val oldSecretFolder = File(latestSpace, "files")
        oldSecretFolder.list()?.forEach {
            if (HiddenFileUtils.getFileExtension(it) == "velrevel") {
                hasSecretFolder = true
                // return@forEach only ends the current lambda call, so the remaining names are
                // still visited, and the flag stays true.
                return@forEach
            }
        }

        // 判断旧空间里是否已有笔记
        if (!hasSecretFolder) {
            // The database is checked only when no ".velrevel" file was found in the latest space's
            // files folder.
            val oldDbFile = getLatestDbFile()

            if (oldDbFile != null && oldDbFile.exists()) {
                // Any open old database is closed before the latest space's file is opened.
                OldDataBase.closeDatabase()
                val oldDB = OldDataBase.getOrCreate(oldDbFile)
                val defaultTitle = Logger3.getAppString(R.string.default_note_title)
                // A missing database, DAO or edit time counts as 0, which means no notes.
                val n = oldDB?.getNoteDao()?.getLatestEditTime(defaultTitle) ?: 0L
                if (n > 0L) hasSecretFolder = true
            }
        }
        SettingPrefs.setLatestSpaceHasFiles(hasSecretFolder)
        if (hasSecretFolder) {
            SettingPrefs.setHasMergedLatestSpace(false)
        }
    }

    /**
     * A null bean returns null and touches nothing. If the reinstall check is off, or existing
     * data calls for the new-space flow, the bean comes back unchanged. Otherwise the warning file
     * and the database are deleted and null is returned.
     */
    suspend fun checkBeanAfterReinstall(bean: CalBean?): CalBean? {
        val localCalBean = bean ?: return null
        if (!BasisTrackPrefs().isSecCheckReinstall) {
            // 不需要检查重装，直接返回
            return localCalBean
        }
        val needNew = needCreateNewSpace()
        if (needNew) {
            // 标记需要创建新空间流程
            BasisTrackPrefs().updateNeedNewSpaceFlow(true)
            return localCalBean
        }

        // 执行清空逻辑，重置为初始化状态
        StoragePaths.getDeleteWarningFile().deleteRecursively()
        VelreVelDatabase.deleteCrashedDb("reinstall_reset")
        return null
    }

    /**
     * True if the database has notes counted under the default title, or the hidden files folder
     * holds a ".velrevel" file. An unlistable folder counts as none.
     */
    suspend fun needCreateNewSpace(): Boolean {
        // 1. 检查数据库是否有文件
        val dao = VelreVelDatabase.getInstance().noteDao
        val defaultTitle = Logger3.getAppString(R.string.default_note_title)

        // 检查是否有私密文件
        if ((dao.getLatestEditTime(defaultTitle) ?: 0L) > 0L) {
            return true
        }

        // 2. 检查文件夹中隐藏的文件
        val privateDir = Logger3.toFile(StoragePaths.getHiddenFilesDir())
        val files = privateDir.list()
        // Comparing with true turns an unlistable folder, whose list is null, into false.
        val hasInternalFiles = files?.any { HiddenFileUtils.getFileExtension(it) == "velrevel" } == true
        return hasInternalFiles
    }

    /**
     * Deletes the files folder at a fixed path under baseDir, the current delete-warning file and
     * the whole database root. The steps do not depend on each other's results.
     */
    fun clearSpaceData() {
        // 1. 删除 files 目录和密码文件
        val oldFileDir = File("${CreateNewSpace.baseDir}/.dont_delete_me_by_velrevel/files")
        if (oldFileDir.exists()) {
            Logger3.deleteDirectory(oldFileDir)
        }
        StoragePaths.getDeleteWarningFile().deleteRecursively()
        // 2. 删除数据库目录
        val dbBaseDir = Logger3.toFile(StoragePaths.getRootDbPath())
        if (dbBaseDir.exists()) {
            Logger3.deleteDirectory(dbBaseDir)
        }
    }

    fun deleteFileIfPresent(path: File?) {
        if (path != null) {
            Logger3.deleteDirectory(path)
        }
    }

    /**
     * Reads the latest space's warning file, decrypts its text with NET and parses the result with
     * Gson into a CalBean. A missing or empty file returns null.
     */
    fun getOldCalBean(): CalBean? {
        try {
            val warningFile = getLatestWarningFile()
            // 获取文件
            if (warningFile != null && warningFile.exists()) {
                val encr = warningFile.readText()
                if (encr.isNotEmpty()) {
                    // 返回值未使用
                    NET.encrypt("test", 2)
                    val org = NET.decrypt(encr, 2)
                    VelrevelLog.printDebug(
                        "CreateNewSpace",
                        "getOldCalFromFile"
                    )
                    val calBean = Gson().fromJson(org, CalBean::class.java)
                    return calBean
                }
            }
            return null
        } catch (e: Exception) {
            // Debuggable builds rethrow any read, decrypt or parse failure, while other builds
            // return null.
            if (isDebuggable()) {
                throw e
            }
            return null
        }
    }

    /**
     * 获取最新空间中的数据库文件
     */
    fun getLatestDbFile(): File? {
        val latestSpace = getLatestSpaceFolder() ?: return null
        // The path is built without checking that the file exists. migrateOldDatabase checks
        // exists() before opening it.
        return File(latestSpace, "db/VelreVel.db")
    }

    /**
     * 获取最早（序号最小）的空间中的数据库文件
     */
    fun getEarliestDbFile(): File? {
        val earliestSpace = getEarliestSpaceFolder() ?: return null
        return File(earliestSpace, "db/VelreVel.db")
    }

    /**
     * 获取最早（序号最小）的空间文件夹
     */
    fun getEarliestSpaceFolder(): File? {
        val rootDir = File(CreateNewSpace.oldDirPath)
        return rootDir.listFiles()
            ?.filter { isSpaceFolder(it) }
            ?.minByOrNull {
                // Parses the number the same way as the latest lookup but keeps the smallest: with
                // "h_2" and "h_5", "h_2" is chosen.
                it.name.substring(it.name.indexOf("_") + 1).toInt()
            }
    }

    fun getEarliestDbPath(): String? {
        // Gives the db directory of the earliest space as a string, or null when no space folder
        // exists.
        return getEarliestSpaceFolder()?.let { "${it.absolutePath}/db" }
    }

    fun getEarliestWarningFile(): File? {
        // The warning file's name comes from an app string resource, the same one that
        // moveDataIntoSpace uses for the target file.
        return getEarliestSpaceFolder()?.let { File(it, Logger3.getAppString(R.string.folder_delete_warning)) }
    }

    /**
     * 获取最新空间中的数据库路径
     */
    fun getLatestDbPath(): String? {
        val latestSpace = getLatestSpaceFolder() ?: return null
        return "${latestSpace.absolutePath}/db"
    }

    /**
     * 获取最新空间中的删除警告文件
     */
    private fun getLatestWarningFile(): File? {
        val latestSpace = getLatestSpaceFolder() ?: return null
        return File(latestSpace, Logger3.getAppString(R.string.folder_delete_warning))
    }

    /**
     * 将当前数据移动到新建的空间目录下
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun moveDataIntoSpace(password: String, isCreateNew: Boolean) {
        val params = mutableMapOf<String, String>()
        params["type"] = if (isCreateNew) "create_new" else "enter_old"
        // createSpaceFolder adds "num" to params, so the event carries the type, the folder number
        // and the results.
        val newSpaceDir = createSpaceFolder(password, params)

        // 1. 移动隐藏文件
        val oldFilesDir = File(StoragePaths.getFilesVelrevelPath())
        val targetFilesDir = File(newSpaceDir, "files")
        if(!targetFilesDir.exists()) {
            targetFilesDir.mkdirs()
        }
        // The move results are only logged and reported. A failed move does not stop the later
        // steps.
        val result1 = oldFilesDir.moveFile(targetFilesDir)
        VelrevelLog.printDebug("CreateNewSpace", "移动文件结果：$result1, 移入目录：$targetFilesDir")

        // 2. 移动密码文件
        val oldPwdFile = StoragePaths.getDeleteWarningFile()
        val targetPwdFile = File(newSpaceDir, Logger3.getAppString(R.string.folder_delete_warning))
        val result2 = oldPwdFile.moveFile(targetPwdFile)
        VelrevelLog.printDebug("CreateNewSpace", "移动密码文件：$result2")

        // 3. 移动数据库文件
        val targetDbDir = File(newSpaceDir, "db")
        if(!targetDbDir.exists()) {
            targetDbDir.mkdirs()
        }
        val oldDbDir = File(StoragePaths.getRootDbPath())
        // 先关闭当前数据库实例
        VelreVelDatabase.reset()
        // The database reset runs before this move and after the target db folder has been
        // created.
        val result3 = oldDbDir.moveFile(targetDbDir)
        VelrevelLog.printDebug("CreateNewSpace", "移动db文件：$result3")

        // The three move results are joined with commas in step order: files, warning file,
        // database.
        params["result"] = "${result1},${result2},${result3}"
        AnalyticsManager.sendEventNoFlag("backup_curr_space", params)
    }
}
