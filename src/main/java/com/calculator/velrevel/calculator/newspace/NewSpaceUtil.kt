/*
 * Moves the current hidden space (vault files, hidden root and database) into a new numbered
 * folder under CreateNewSpace.oldDirPath, and finds the lowest- or highest-numbered folder again
 * later. Folder names have the form hash_N, and every lookup ranks folders by the integer after
 * the first underscore. readOldCalBean decrypts and parses the password file of the newest folder.
 * On reinstall, checkReinstallReset either keeps the old bean and requests the new-space flow, or
 * wipes the hidden root.
 */
package com.calculator.velrevel.calculator.newspace

import galbetor.AnalyticsReporter
import galbetor.AppLogger
import galbetor.BasisTrackPrefs
import galbetor.FileUtils2.moveFile
import galbetor.HiddenFileUtils
import galbetor.KeyHasher
import galbetor.StoragePaths
import galbetor.UiUtils
import galbetor.getAppString
import galbetor.toFile

import com.renrafen.lib.security.NET
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.setting.SettingPrefs
import com.google.gson.Gson

import java.io.File

object NewSpaceUtil {

    /**
     * The name is the password's one-way hash with '/' turned into '#' so it stays one path segment,
     * then '_' and the next number. Existing suffixes 1 and 3 give 4; none gives 1.
     */
    private fun createNumberedSpaceDir(pwd: String, logMap: MutableMap<String, String>): File {
        val folderName = KeyHasher.hash("velreVel", pwd).replace("/", "#")
        val candidateDirs = File(CreateNewSpace.oldDirPath).listFiles()
            ?.filter(::isNumberedSpaceDir)
            .orEmpty()
        val maxNum = candidateDirs.maxOfOrNull(::suffixOf) ?: 0
        val newNum = maxNum + 1
        val dir = File(CreateNewSpace.oldDirPath, "${folderName}_$newNum")
        // An existing folder with the same name is reused rather than replaced.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        logMap["num"] = newNum.toString()
        return dir
    }

    /**
     * Only the text after the first underscore is tested, so "a_12" passes, "a_b_3" fails because
     * "b_3" is not an integer, and "_5" fails because the underscore is at index 0.
     */
    private fun isNumberedSpaceDir(file: File): Boolean {
        val name = file.name
        if (!name.contains("_")) return false
        val idx = name.indexOf("_")
        if (idx <= 0 || idx >= name.length) return false
        val numStr = name.substring(idx + 1)
        return numStr.toIntOrNull() != null
    }

    /**
     * Assumes isNumberedSpaceDir already accepted the name; any other name makes toInt throw.
     */
    private fun suffixOf(file: File): Int {
        val name = file.name
        val idx = name.indexOf("_")
        return name.substring(idx + 1).toInt()
    }

    /**
     * A missing or unreadable base folder makes listFiles return null, which gives an empty list,
     * so every lookup built on this returns null. Entries are matched by name only, whether they
     * are files or folders.
     */
    private fun numberedSpaceDirs(): List<File> {
        return File(CreateNewSpace.oldDirPath).listFiles()
            ?.filter(::isNumberedSpaceDir)
            .orEmpty()
    }

    private fun findLatestSpaceDir(): File? {
        return numberedSpaceDirs().maxByOrNull(::suffixOf)
    }

    fun findEarliestSpaceDir(): File? {
        return numberedSpaceDirs().minByOrNull(::suffixOf)
    }

    private fun findLatestPasswordFile(): File? {
        // The password file sits directly in the space folder, under the name from
        // R.string.hide_u, the same name backupCurrentSpace gives it.
        return findLatestSpaceDir()?.let { dir -> File(dir, getAppString(R.string.hide_u)) }
    }

    fun findEarliestPasswordFile(): File? {
        return findEarliestSpaceDir()?.let { dir -> File(dir, getAppString(R.string.hide_u)) }
    }

    fun findLatestDbFile(): File? {
        return findLatestSpaceDir()?.let { dir -> File(dir, "db/VelreVel.db") }
    }

    fun findEarliestDbFile(): File? {
        return findEarliestSpaceDir()?.let { dir -> File(dir, "db/VelreVel.db") }
    }

    fun getLatestDbPath(): String? {
        return findLatestSpaceDir()?.let { dir -> "${dir.absolutePath}/db" }
    }

    fun getEarliestDbPath(): String? {
        return findEarliestSpaceDir()?.let { dir -> "${dir.absolutePath}/db" }
    }

    /**
     * Marks the latest space as having files when its files folder holds any ".velrevel" entry,
     * and then clears the merged flag. When there are no such files, the merged flag is left
     * unchanged.
     */
    fun syncSpaceSetting() {
        val dir = findLatestSpaceDir()
        val s = File(dir, "files").list()?.firstOrNull { HiddenFileUtils.getFileExtension(it) == "velrevel" }
        val hasFiles = s != null
        SettingPrefs.setLatestSpaceHasFiles(hasFiles)
        if (hasFiles) {
            SettingPrefs.setHasMergedLatestSpace(false)
        }
    }

    /**
     * A null bean stays null. When the reinstall check is on, a bean is kept only if notes or
     * vault files exist, and then the new-space flow is requested. Otherwise the hidden root is
     * deleted and null is returned.
     */
    suspend fun checkReinstallReset(calBean: CalBean?): CalBean? {
        if (calBean == null) return null
        if (BasisTrackPrefs().isSecCheckReinstall()) {
            return if (hasFilesOrNote()) {
                BasisTrackPrefs().setNeedNewSpaceFlow(true)
                calBean
            } else {
                StoragePaths.getHiddenRootDir().deleteRecursively()
                AnalyticsReporter.trackEvent("reinstall_reset")
                null
            }
        }
        return calBean
    }

    fun clearCurrentSpace() {
        // Clears three places: the temporary files folder under baseDir, the hidden root and the
        // database file.
        val temp = File("${CreateNewSpace.baseDir}/.dont_delete_me_by_velrevel/files")
        if (temp.exists()) temp.deleteRecursively()
        StoragePaths.getHiddenRootDir().deleteRecursively()
        val dbFile = StoragePaths.getDatabaseFilePath().toFile()
        if (dbFile.exists()) dbFile.deleteRecursively()
    }

    fun deleteFile(file: File?) {
        file?.deleteRecursively()
    }

    /**
     * A missing or empty password file gives null. The text is decrypted in mode 2 and parsed as
     * CalBean JSON. Any exception is rethrown in debuggable builds and gives null otherwise.
     */
    fun readOldCalBean(): CalBean? {
        try {
            val file = findLatestPasswordFile()
            if (file != null && file.exists()) {
                val oldCalBeanEncrypt = file.readText()
                if (oldCalBeanEncrypt.isNotEmpty()) {
                    NET.encrypt("test", 2)
                    val oldCalBeanDecrypt = NET.decrypt(oldCalBeanEncrypt, 2)
                    AppLogger.debug("CreateNewSpace", "getOldCalFromFile: length ${oldCalBeanDecrypt.length}")
                    val gson = Gson()
                    return gson.fromJson(oldCalBeanDecrypt, CalBean::class.java)
                }
            }
            return null
        } catch (e: Exception) {
            if (UiUtils.isDebuggable()) throw e
            return null
        }
    }

    suspend fun hasFilesOrNote(): Boolean {
        val noteDao = VelreVelDatabase.getInstance().noteDao
        // A null edit time becomes 0, meaning no note exists, so only a positive time counts.
        val latestEditTime = noteDao.getLatestEditTime(getAppString(R.string.keep_note)) ?: 0L
        if (latestEditTime > 0L) {
            return true
        }
        // If the vault folder is missing, list returns null and the result is false.
        val imgs = StoragePaths.getVaultDir().toFile().list()
        val name = imgs?.firstOrNull { HiddenFileUtils.getFileExtension(it) == "velrevel" }
        return !name.isNullOrEmpty()
    }

    /**
     * Moves three items into a new numbered folder in a fixed order: vault files go to "files",
     * the hidden root goes to the hide_u file, and the database goes to "db". The type, number and
     * move results are then reported in one analytics event.
     */
    fun backupCurrentSpace(password: String, isCreate: Boolean) {
        val logMap = mutableMapOf<String, String>()
        logMap["type"] = if (isCreate) "create_new" else "enter_old"
        val newSpaceDir = createNumberedSpaceDir(password, logMap)

        // 移动文件
        val file = File(StoragePaths.getVaultPath())
        val filesDir = File(newSpaceDir, "files")
        if (!filesDir.exists()) {
            filesDir.mkdirs()
        }
        val moveFile = file.moveFile(filesDir)
        AppLogger.debug("CreateNewSpace", "移动文件结果：$moveFile, 移入目录：$filesDir")

        // Joins the string form of each move result with commas, in move order, for example
        // "true,true,false".
        var result = "$moveFile,"

        // 移动密码本
        val pwdFile = StoragePaths.getHiddenRootDir()
        val destFile = File(newSpaceDir, getAppString(R.string.hide_u))
        val movePwdFile = pwdFile.moveFile(destFile)
        AppLogger.debug("CreateNewSpace", "移动密码文件：$movePwdFile")
        result += "$movePwdFile,"

        // 移动db
        val dbFilesDir = File(newSpaceDir, "db")
        if (!dbFilesDir.exists()) {
            dbFilesDir.mkdirs()
        }
        val dbFile = File(StoragePaths.getDatabaseFilePath())
        // The database instance is reset before its file is moved.
        VelreVelDatabase.reset()
        val dbMoveResult = dbFile.moveFile(dbFilesDir)
        AppLogger.debug("CreateNewSpace", "移动db文件：$dbMoveResult")
        result += dbMoveResult
        logMap["result"] = result
        AnalyticsReporter.trackEventWithMap("backup_curr_space", logMap)
    }
}
