/*
 * Extends ProxyConfig with connect and read timeouts fixed at 100000 and with empty HTTPS and
 * connection customization blocks.
 */
package galbetor

import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

class ConnectionConfig : ProxyConfig() {
    val connectTimeout: Int = 100000

    val readTimeout: Int = 100000
    val httpsBlock: (HttpsURLConnection) -> Unit = {}
    val connectionBlock: HttpURLConnection.() -> Unit = {}
}
