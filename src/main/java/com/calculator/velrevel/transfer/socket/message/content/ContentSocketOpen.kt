/*
 * Socket-open message content that always carries the fixed type code 1005.
 */
package com.calculator.velrevel.transfer.socket.message.content

class ContentSocketOpen : BaseMessageContent(1005)
