package com.calculator.velrevel.transfer.socket.message.content

//数据内容-用户数量变更
data class ContentSocketCountChange(
    val userList: List<SocketUser>,
    val removeUser: SocketUser?,
    val addUser: SocketUser?
) : BaseMessageContent(1006)
