/*
 * Keeps a list of connected users and relays messages between the hosts in the inherited
 * hostConnections map, which is keyed by host address. A text message of type 1005 registers a
 * user and broadcasts the updated list. Any other text message, and every binary message, goes to
 * each host whose key differs from the sender's address. Closing a connection removes the matching
 * user and broadcasts the shrunk list.
 */
package com.calculator.velrevel.transfer.socket

import galbetor.BaseWebSocketServer
import org.java_websocket.WebSocket
import com.calculator.velrevel.transfer.socket.message.SocketMessage
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketCountChange
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketOpen
import com.calculator.velrevel.transfer.socket.message.content.SocketUser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.nio.ByteBuffer

abstract class MessageSocketServer : BaseWebSocketServer() {
    private val connectedUsers: MutableList<SocketUser> = mutableListOf()

    override fun onClose(
        conn: WebSocket?, code: Int, reason: String, remote: Boolean
    ) {
        super.onClose(conn, code, reason, remote)
        // lastOrNull picks the user added most recently with this address, so if two clients share
        // an address, only one entry is dropped per close.
        conn?.let { it ->
            val user = connectedUsers.lastOrNull { user ->
                user.userIp == it.remoteSocketAddress?.address?.hostAddress
            }
            user?.let {
                connectedUsers.remove(it)
                // The list is sent after the removal, with removeUser set and addUser null.
                // Nothing is broadcast when no user matched.
                val contentSocketCountChange = ContentSocketCountChange(connectedUsers, it, null)
                val socketMessage = SocketMessage("", 0, "", contentSocketCountChange)
                broadcast(socketMessage.toJson())
            }
        }
    }

    override fun onBinaryMessage(conn: WebSocket?, message: ByteBuffer) {
        conn?.let { webSocketConnection ->
            hostConnections.entries.forEach {
                // Only the sender's own address is skipped. If the sender's address is null, no
                // non-null key matches, so every host receives the bytes.
                if (it.key != webSocketConnection.remoteSocketAddress?.address?.hostAddress) {
                    it.value?.send(message)
                }
            }
        }
    }

    override fun onTextMessage(conn: WebSocket?, message: String) {
        conn?.let { webSocketConnection ->
            //判断：如果是客户端连接消息
            try {
                // A body that is not JSON or has no "type" field throws here. The catch logs it,
                // and the message is then forwarded like any other.
                val type = JSONObject(message).getInt("type")
                // The IP comes from the connection when it is known, so onClose can later match
                // the user by address.
                if (type == 1005) {
                    val returnType =
                        object : TypeToken<SocketMessage<ContentSocketOpen>>() {}.type
                    val getMessage =
                        Gson().fromJson<SocketMessage<ContentSocketOpen>>(message, returnType)
                    val user = SocketUser(
                        getMessage.userName,
                        getMessage.userHead,
                        webSocketConnection.remoteSocketAddress?.address?.hostAddress
                            ?: getMessage.userIp,
                        getMessage.userVersion
                    )
                    // userIp comes from the connection when known, matching what onClose compares.
                    connectedUsers.add(user)
                    val contentSocketCountChange =
                        ContentSocketCountChange(connectedUsers, null, user)
                    val socketMessage = SocketMessage("", 0, "", contentSocketCountChange)
                    broadcast(socketMessage.toJson())
                    // Returning here keeps a registration message from also being forwarded to
                    // other hosts.
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //非客户端连接消息，转发
            hostConnections.entries.forEach {
                if (it.key != webSocketConnection.remoteSocketAddress?.address?.hostAddress) {
                    it.value?.send(message)
                }
            }
        }
    }
}
