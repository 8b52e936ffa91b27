package com.calculator.velrevel.transfer.socket.message.content

//数据内容-结束发送文件
class ContentSendFileEnd(val fileUUID: String) : BaseMessageContent(
    1002
)
