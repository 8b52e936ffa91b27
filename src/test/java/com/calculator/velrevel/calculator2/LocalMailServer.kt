package com.calculator.velrevel.calculator2

import com.sun.net.httpserver.HttpServer
import galbetor.PasswordFactory
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Date

/**
 * A small working replacement of the mail API on loopback: GET /default/mail_api_v2 with deviceId, millis, random
 * and to appends the password-reset mail to [mailbox] (mbox format); its link, https://mail-api.example/?pwd=<code>,
 * carries the code PasswordFactory makes of deviceId, millis and random.
 */
class LocalMailServer @JvmOverloads constructor(val mailbox: File = File("target/mailbox"), port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val address: String get() = "http://127.0.0.1:${server.address.port}/default/mail_api_v2"

    init {
        server.createContext("/default/mail_api_v2") { ex ->
            val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val pwd = runBlocking { PasswordFactory.createTemporaryPassword(q["deviceId"]!!, q["millis"]!!.toLong(), q["random"]!!.toInt()) }
            mailbox.parentFile?.mkdirs()
            mailbox.appendText("From mail-api.example ${Date()}\nTo: ${q["to"]}\nSubject: Reset your password\n\n" +
                    "Open this link on your phone to set a new password:\nhttps://mail-api.example/?pwd=$pwd\n\n")
            val body = "{\"status\":\"ok\"}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
    }

    /** The link of the last mail in the mailbox, or null. */
    fun lastLink(): String? = mailbox.takeIf { it.exists() }?.readLines()?.lastOrNull { it.startsWith("https://") }

    override fun close() = server.stop(0)
}
