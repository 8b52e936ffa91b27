/*
 * Serializable base for socket message contents, each tagged with an integer type code.
 */
package com.calculator.velrevel.transfer.socket.message.content

import java.io.Serializable

open class BaseMessageContent(
    val type: Int,
) : Serializable
