/*
 * Identifies a file's format from its first 12 bytes: readHeaderHex turns them into a hex string,
 * and detectExtension matches that string against fixed signature prefixes, returning an extension
 * or null. The two are meant to be chained, since detectExtension accepts only a 24-character
 * string. writeText is separate and replaces an existing file's contents on the IO dispatcher.
 */
package galbetor

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileTypeDetector {

    private fun bytesToHex(bytes: ByteArray?): String? {
        val sb = StringBuilder()
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        for (b in bytes) {
            // Masking to 0..255 avoids sign extension, and single digits are zero-padded. So byte
            // 10 becomes "0a", and the output is always two lowercase characters per byte.
            val v = b.toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                sb.append(0)
            }
            sb.append(hv)
        }
        return sb.toString()
    }

    /**
     * 根据 12 字节文件头的十六进制串（24 个字符）识别扩展名，无法识别时返回 null
     */
    fun detectExtension(hexHeader: String): String? = when {
        // Exactly 24 hex characters, i.e. 12 bytes, are required; any other length yields null.
        hexHeader.length != 24 -> null

        else -> {
            val header = hexHeader.lowercase()
            // Branches are tried in order and the first match wins.
            when {
                listOf(
                    "ffd8ffdb",
                    "ffd8ffe0",
                    "ffd8ffee",
                    "ffd8fffe",
                    "ffd8ffe1"
                ).any { header.startsWith(it) } -> "jpg"

                // substring(8) skips the first four bytes. The 3gp test must come before mp4
                // because its pattern begins with the mp4 pattern; swapping them would label every
                // 3gp as mp4.
                header.substring(8).startsWith("667479703367") -> "3gp"
                header.substring(8).startsWith("66747970") -> "mp4"
                listOf("000001b3", "000001ba").any { header.startsWith(it) } -> "mpeg"
                listOf("49443301", "49443302", "49443303", "49443304").any { header.startsWith(it) } -> "mp3"
                // wav and webp share the same leading bytes and differ only by a marker found
                // anywhere later in the header.
                header.startsWith("52494646") && header.contains("57415645") -> "wav"
                header.startsWith("89504e470d0a1a0a") -> "png"
                listOf("474946383761", "474946383961").any { header.startsWith(it) } -> "gif"
                header.startsWith("255044462d") -> "pdf"
                header.startsWith("52494646") && header.contains("57454250") -> "webp"
                header.startsWith("4f6767530002000000000000") -> "ogg"
                header.startsWith("2321414D52") -> "amr"
                listOf("46726f6d3a20", "46726f6d202020", "46726f6d203f3f3f").any { header.startsWith(it) } -> "eml"
                header.startsWith("1a45dfa3") -> "mkv"
                header.startsWith("234558544d3355") -> "m3u8"
                listOf(
                    "3c484541443e3c5449544c45",
                    "3c686561643e3c7469746c65",
                    "3c68746d6c3e3c686561643e",
                    "3c48544d4c3e3c484541443e",
                    "3c21444f4354595045"
                ).any { header.startsWith(it) } -> "html"

                listOf("fff1", "fff9").any { header.startsWith(it) } -> "aac"
                header.startsWith("504b0304140000000800") -> "zip"
                header.startsWith("2321414d52") -> "amr"
                else -> null
            }
        }
    }

    fun readHeaderHex(file: File): String? {
        val header = ByteArray(12)
        // A short read leaves the remaining bytes zero, so the result is still 24 characters. A
        // missing file throws from FileInputStream rather than returning null.
        FileInputStream(file).use { fis ->
            fis.read(header, 0, 12)
        }
        return bytesToHex(header)
    }

    suspend fun writeText(file: File, text: String): Boolean = withContext(Dispatchers.IO) {
        // Returns false without creating a missing file. FileWriter here truncates, so the old
        // contents are replaced. An IOException during close is only printed and does not change
        // the result.
        if (!file.exists()) return@withContext false

        var writer: BufferedWriter? = null
        try {
            writer = BufferedWriter(FileWriter(file))
            writer.write(text)
            writer.flush()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            try {
                writer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
