/*
 * Wraps sender details around a content payload. The type is copied from the payload when the
 * message is built, and toJson writes every field, including type and time, with Gson.
 */
package com.calculator.velrevel.transfer.socket.message

import com.calculator.velrevel.transfer.socket.message.content.BaseMessageContent
import com.google.gson.Gson
import java.io.Serializable

data class SocketMessage<out T : BaseMessageContent>(   //out 标记泛型*仅可为输出，不可为输入
    val userName: String,
    val userHead: Int,
    val userIp: String,
    val data: T,
    val userVersion: Int? = 2380,
) : Serializable {
    val type = data.type
    var time: Long = 0

    fun toJson(): String {
        return Gson().toJson(this)
    }
}
