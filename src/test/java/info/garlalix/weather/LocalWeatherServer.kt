package info.garlalix.weather

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A small working replacement of the forecast server on loopback: GET /api/v1/weather and
 * GET /query.php answer with a forecast computed from the requested lat/lon; GET /api/v1/ip and
 * GET /api/v1/geo with the place of the device and of coordinates.
 */
class LocalWeatherServer(port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val address: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/v1/weather") { ex -> reply(ex, weather(query(ex.requestURI.rawQuery))) }
        server.createContext("/query.php") { ex -> reply(ex, aqi(query(ex.requestURI.rawQuery))) }
        // The location lookups: the device's IP is placed at 48.85,2.35; coordinates are named by
        // themselves.
        server.createContext("/api/v1/ip") { ex -> reply(ex, place(48.85, 2.35)) }
        server.createContext("/api/v1/geo") { ex ->
            val q = query(ex.requestURI.rawQuery)
            reply(ex, place(q["lat"]!!.toDouble(), q["lon"]!!.toDouble()))
        }
        server.start()
    }

    private fun reply(ex: com.sun.net.httpserver.HttpExchange, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** Temperature in °C falls with distance from the equator. */
    fun temperatureAt(lat: Double): Int = (30 - abs(lat) / 2).roundToInt()

    private fun weather(q: Map<String, String>): String {
        val lat = q["lat"]!!.toDouble()
        val lon = q["lon"]!!.toDouble()
        val t = temperatureAt(lat)
        val now = System.currentTimeMillis() / 1000
        val hours = (0 until 24).joinToString(",") { h ->
            """{"c":20,"dt":"h$h","dts":${now + h * 3600},"p":1013,"pp":10,"pr":0.5,"rh":60,"s":"\"d${if (h % 6 == 3) "110" else "000"}\"","t":${t - h % 3},"td":10.5,"tf":$t,"time_tag":$h,"tp":0,"txt":"Sunny","upt":"","uv":3,"v":10000,"wn":"N","ws":4.0}"""
        }
        val days = (0 until 7).joinToString(",") { d ->
            """{"ca":20,"dl":720,"dt":"d$d","dts":${now + d * 86400},"mp":$d,"mrise":"19:00","mset":"07:00","p":760,"pp":10,"pr":1.0,"rh_avg":60,"rise":"06:00","s":"d${if (d % 3 == 1) "100" else "000"}","set":"18:00","time_tag":$d,"tn":${t - 5},"tp":0,"tx":${t + 3},"txt":"Sunny","upt":"","uv":3,"wn":"N","wsx":5.0}"""
        }
        return """{"status":"ok","d_id":1,"src":"local","update":$now,
            "loc":{"adm1":"","cc":"XX","lat":$lat,"lid":${(abs(lat * 1000).toLong() * 1000 + abs(lon).toLong()) + 1},"lon":$lon,"name":"Place $lat,$lon","now":"","tz":"UTC","tzname":"UTC","tzoffset":0},
            "cc":{"c":20,"dist":1,"dt":"now","dts":$now,"p":1013,"pr":0.0,"prestend":0,"rh":55,"s":"\"d000\"","station":"local","t":$t,"td":9.5,"tf":${t - 1},"time_tag":0,"txt":"Sunny","uv":4,"v":10000,"wn":"N","ws":3.6},
            "fch":[$hours],"fcd":[$days],
            "warning":{"attr":"local","dtfrom":"","dtfromu":"","dtuntil":"","dtuntilu":"","f0":"\"wind\"","f1":1,"fs0":"\"yellow\"","nws":"","text":"Wind"}}"""
    }

    private fun aqi(q: Map<String, String>): String {
        val lat = q["lat"]!!.toDouble()
        val aqi = 20 + abs(lat).roundToInt()
        return """{"status":"ok","data":{"aqi":$aqi,"detail_aqi":{},"detail_density":{},"lat":"${q["lat"]}","lng":"${q["lng"]}","name":"Place","update_time":""}}"""
    }

    private fun place(lat: Double, lon: Double): String =
        """{"lat":$lat,"lon":$lon,"city":"Place $lat,$lon","long_name":"Place $lat,$lon","show_name":"Place $lat,$lon"}"""

    override fun close() = server.stop(0)
}
