/*
 * Derives a numeric temporary password string from a device id, a time value and a random suffix.
 * The time and zero-padded suffix are joined, passed with the device id to NET.encrypt,
 * MD5-hashed, and each digest byte is shifted and summed. If encryption fails or returns null, the
 * device id alone is hashed. The work runs on Dispatchers.Default, so callers must use a
 * coroutine.
 */
package galbetor

import com.renrafen.lib.security.NET
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PasswordFactory {

    private fun md5(value: String): String {
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val bytes = messageDigest.also {
                it.update(value.toByteArray(Charsets.UTF_8))
            }.digest()
            buildString {
                for (b in bytes) {
                    // Each byte becomes exactly two lowercase hex digits, so a 16-byte digest
                    // gives 32 characters.
                    append(String.format("%02x", b))
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            AppLogger.warnWithTrace(PasswordFactory, "md5 failed: ${e.message}", e)
            value
        }
    }

    suspend fun createTemporaryPassword(deviceId: String, timeMillis: Long, randSuffix: Int): String {
        return withContext(Dispatchers.Default) {
            AppLogger.debugFull("PasswordFactory", "Temporary password deviceId: $deviceId, millis: $timeMillis, random: $randSuffix")
            // Pads to at least three digits: 7 becomes "007", while 1234 stays "1234".
            val timePart = String.format("%03d", randSuffix)
            // For timeMillis 12345 and randSuffix 7, raw is "12345007".
            val raw = "$timeMillis$timePart"
            val md5Input = try {
                NET.encrypt(deviceId, 2, 11, raw.toByteArray(Charsets.UTF_8)) ?: deviceId
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.warnWithTrace("PasswordFactory", "create temporary password error: ${e.message}", e)
                deviceId
            }
            val md5Value = md5(md5Input)
            // Sums every two-hex-digit byte of the digest, each shifted left by 14 bits.
            var segment = ""
            var accumulator = 0
            for (i in md5Value.indices) {
                segment += md5Value[i]
                if (i % 2 != 0) {
                    // Odd indices close a pair: "ff" adds 255 shl 14 = 4177920. Sixteen such bytes
                    // reach at most 66846720, which fits in an Int.
                    accumulator += segment.toInt(16) shl 14
                    segment = ""
                }
            }
            accumulator.toString().also {
                AppLogger.debugFull("PasswordFactory", "Temporary password created")
            }
        }
    }
}
