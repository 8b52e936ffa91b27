package com.calculator.velrevel.transfer.socket.message.content

//数据内容-取消发送文件
class ContentSendFileCancel(
    val fileUUID: String,
    val isError: Boolean,
    val isNoStorage: Boolean = false
) : BaseMessageContent(1003)
