package com.calculator.velrevel.transfer.socket.message.content

//数据内容-准备发送文件
data class ContentSendFileStart(
    val list: List<SendFile>,
    var versionCode: Int = 2380
) : BaseMessageContent(1001)
