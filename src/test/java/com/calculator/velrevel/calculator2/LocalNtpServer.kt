package com.calculator.velrevel.calculator2

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/**
 * A small working replacement of the network time server on loopback (SNTP over UDP): each request gets this
 * machine's clock as receive and transmit time, with the request's transmit time echoed as originate time.
 */
class LocalNtpServer(port: Int = 0) : AutoCloseable {
    private val socket = DatagramSocket(port, InetAddress.getLoopbackAddress())
    val address: String get() = "127.0.0.1:${socket.localPort}"

    init {
        thread(isDaemon = true) {
            val buf = ByteArray(48)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buf, buf.size)
                runCatching { socket.receive(packet) }.onFailure { return@thread }
                System.arraycopy(buf, 40, buf, 24, 8)
                buf[0] = 0x1C // no warning, version 3, server
                stamp(buf, 32)
                stamp(buf, 40)
                socket.send(DatagramPacket(buf, 48, packet.socketAddress))
            }
        }
    }

    private fun stamp(buf: ByteArray, at: Int) {
        val now = System.currentTimeMillis()
        val seconds = now / 1000 + 2208988800L
        val fraction = (now % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            buf[at + i] = (seconds shr (24 - 8 * i)).toByte()
            buf[at + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    override fun close() = socket.close()
}
