/*
 * Describes one file offered for transfer, and each instance gets a new random UUID unless one is
 * given. equals uses Any's identity check, so two copies with equal fields are not equal.
 */
package com.calculator.velrevel.transfer.socket.message.content

import java.io.Serializable
import java.util.UUID

//传输文件
data class SendFile(
    val fileName: String,  //文件名
    val fileSize: Long,  //文件大小
    val mimeType: String,  //文件类型
    val fileType: Int,
    var fileThumbnail: String,  //缩略图路径
    val filePath: String,  //文件传输地址
    val fileId: Long,
    val sendTime: Long,  //日期
    val fileUUID: String = UUID.randomUUID().toString()  //“接受方”“发送方”利用这个uuid来一一对应。
) : Serializable {
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }
}
