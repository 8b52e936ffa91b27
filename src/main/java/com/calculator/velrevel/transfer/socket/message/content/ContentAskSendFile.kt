package com.calculator.velrevel.transfer.socket.message.content

//数据内容-请求发送文件
data class ContentAskSendFile(
    val id: String,
    val ip: String,
    val port: Int
) : BaseMessageContent(1004)
