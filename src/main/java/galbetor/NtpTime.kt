package galbetor

import android.content.Context
import android.os.SystemClock
import com.calculator.velrevel.VelreVelApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NtpTime {
    /**
     * The time server comes from a setting: the preference "address" of "ntp_server", else the
     * system property "ntp.server" ("host" or "host:port"; without a port the client asks port
     * 123), else the public servers in turn.
     */
    const val PREFS = "ntp_server"
    const val KEY_ADDRESS = "address"
    const val PROPERTY_SERVER = "ntp.server"
    private val NTP_SERVERS = arrayOf(
        "time.google.com",
        "time.cloudflare.com",
        "time.windows.com",
        "time.apple.com",
        "time.facebook.com",
        "pool.ntp.org",
        "ntp.aliyun.com"
    )

    private fun servers(): List<String> {
        val saved = runCatching {
            VelreVelApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ADDRESS, null)
        }.getOrNull()
        val server = if (saved.isNullOrEmpty()) System.getProperty(PROPERTY_SERVER) else saved
        return if (server.isNullOrEmpty()) NTP_SERVERS.toList() else listOf(server)
    }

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
        for (server in servers()) {
            if (ntpClient.requestTime(server, 3000)) { // 超时3秒
                offset = ntpClient.offset
                cachedOffset = ntpClient
                break
            }
        }
        offset
    }
}
