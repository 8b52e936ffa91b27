package galbetor

import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NtpTime {
    private val NTP_SERVERS = arrayOf(
        "time.google.com",
        "time.cloudflare.com",
        "time.windows.com",
        "time.apple.com",
        "time.facebook.com",
        "pool.ntp.org",
        "ntp.aliyun.com"
    )

    private var cachedOffset: NtpClient? = null

    // 同步网络时间，全部服务器失败时返回 -1
    suspend fun syncTime(): Long = withContext(Dispatchers.IO) {
        // 已有缓存时按开机时长推算当前网络时间
        if (cachedOffset != null) {
            // Elapsed realtime ignores wall-clock changes, so this estimate holds even if the
            // device clock is altered.
            return@withContext cachedOffset!!.offset + SystemClock.elapsedRealtime() - cachedOffset!!.lastSyncTime
        }

        val ntpClient = NtpClient()
        var offset: Long = -1

        // Servers are tried in order, each allowed 3 s; failures are not cached, so the next call
        // tries them all again.
        for (server in NTP_SERVERS) {
            if (ntpClient.requestTime(server, 3000)) { // 超时3秒
                offset = ntpClient.offset
                cachedOffset = ntpClient
                break
            }
        }
        offset
    }
}
