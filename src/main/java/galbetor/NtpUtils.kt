/*
 * Returns the current wall-clock time in milliseconds from the first NTP host that answers. The
 * answer is cached, so later calls extrapolate it with the monotonic clock instead of querying the
 * network again.
 */
package galbetor

import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NtpUtils {

    private var cachedResult: NtpResult? = null

    private val ntpServers = arrayOf(
        "time.google.com",
        "time.cloudflare.com",
        "time.windows.com",
        "time.apple.com",
        "time.facebook.com",
        "pool.ntp.org",
        "ntp.aliyun.com"
    )

    suspend fun getNtpTime(): Long = withContext(Dispatchers.Default) {
        // 已同步过：用缓存的 NTP 时间加上之后经过的开机时长推算当前时间
        if (cachedResult != null) {
            return@withContext cachedResult!!.time + SystemClock.elapsedRealtime() - cachedResult!!.syncElapsed
        }
        val lastTime = NtpResult()
        for (host in ntpServers) {
            // Hosts are tried in array order, each with 3000 passed as the timeout, and the loop
            // stops at the first success.
            if (lastTime.query(host, 3000)) {
                "$host success! time -> ${lastTime.time}"
                cachedResult = lastTime
                return@withContext lastTime.time
            }
        }
        // No host answered, so nothing is cached and the next call walks the list again.
        return@withContext -1
    }

}
