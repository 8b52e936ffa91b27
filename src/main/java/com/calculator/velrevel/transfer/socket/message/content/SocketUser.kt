/*
 * Serializable record of a socket user's name, head number, IP and optional version.
 */
package com.calculator.velrevel.transfer.socket.message.content

import java.io.Serializable

data class SocketUser(
    val userName: String,
    val userHead: Int,
    val userIp: String,
    val userVersion: Int?,
) : Serializable
