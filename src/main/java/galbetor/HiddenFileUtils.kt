/*
 * Helpers for files moved into the hidden folder. They create unique hidden file names from random
 * digits plus a hex form of the extension, build a FileEntity for a source file, split off
 * extensions and report failures.
 */
package galbetor

import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File
import java.util.Random
import java.util.UUID
import kotlin.math.abs

object HiddenFileUtils {

    @JvmStatic
    fun reportOperationError(operation: String, errors: Int) {
        // A count of zero or less shows no toast and records no event.
        if (errors > 0) {
            AppUtils2.showToast(R.string.hide_file_error)
            AnalyticsReporter.trackOperationFailed(operation, errors)
        }
    }

    @JvmStatic
    fun createFileEntity(oriFile: File): FileEntity {
        // A file with no parent directory gets an empty folder string.
        val folder = oriFile.parent ?: ""
        val name = oriFile.name
        var encryptName = buildHiddenFileName(name)
        // 重名时重新生成，直到隐藏目录中不存在该文件
        while (File(StoragePaths.getFilesVelrevelPath(), encryptName).exists()) {
            encryptName = buildHiddenFileName(name)
        }
        val fileLength = oriFile.length()
        return FileEntity(name, folder, encryptName, mimeType = "", fileSize = fileLength)
    }

    @JvmStatic
    fun getFileExtension(fileName: String): String {
        val dotIndex = fileName.lastIndexOf(".")

        // The extension must be at most 9 characters and must not start the name. Example: "a.txt"
        // gives dotIndex 1 against 5-10=-5, so the result is "txt"; ".bashrc" has dotIndex 0, so
        // the result is "".
        return if (dotIndex < 1 || dotIndex < fileName.length - 10) {
            ""
        } else {
            fileName.substring(dotIndex + 1, fileName.length)
        }
    }

    @JvmStatic
    fun removeFileExtension(fileName: String): String {
        val dotIndex = fileName.lastIndexOf(".")
        // Uses the same rule as getFileExtension, so a name is left whole exactly when no
        // extension would be returned.
        return if (dotIndex < 1 || dotIndex < fileName.length - 10) {
            fileName
        } else {
            fileName.substring(0, dotIndex)
        }
    }

    @JvmStatic
    fun buildHiddenFileName(displayName: String): String {
        val dateStr = generateRandomName()
        val ext = getFileExtension(displayName)
        val hexExt = ext.toHex()
        // Result is the localized label, a space, the random digits, "_", the hex of the
        // extension, then ".velrevel".
        return AppUtils2.getAppString(R.string.important_file) + " " + "${dateStr}_" + "${hexExt}.velrevel"
    }

    @JvmStatic
    fun String.toHex(): String {
        val sb = StringBuilder()
        val bytes = toCharArray()
        for (bt in bytes) {
            // Each char becomes its hex code with no padding. Example: "mp4" gives 6d, 70, 34, so
            // the result is "6d7034".
            sb.append(Integer.toHexString(bt.code))
        }
        return sb.toString()
    }

    @JvmStatic
    fun String.hexToString(): String {
        try {
            val sb = StringBuilder()
            val indexTo = this.length - 1
            var index = 0
            // Reads two hex digits per char, so a trailing odd digit is dropped. Any pair that is
            // not hex makes the whole result "dat".
            while (index < indexTo) {
                val substring = this.substring(index, index + 2)
                sb.append(substring.toInt(16).toChar())
                index += 2
            }
            return sb.toString()
        } catch (exception: NumberFormatException) {
            return "dat"
        }
    }

    @JvmStatic
    fun generateRandomName(): String {
        // nextInt(999999) yields 0..999998, which "%06d" pads to six digits (42 becomes "000042").
        val randomInt = abs(Random().nextInt(999999))
        val uuidHashCode = abs(UUID.randomUUID().toString().hashCode())
        val formatInt = String.format("%06d", randomInt)
        // An Int hash has at most 10 digits, so padding gives ten, and the whole name is usually
        // 16 digits.
        val formatUuid = String.format("%010d", uuidHashCode)
        return formatInt + formatUuid
    }
}
