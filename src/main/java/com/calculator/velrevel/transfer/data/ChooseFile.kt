/*
 * Holds one picked file's metadata for a picker list and turns it into a SendFile message.
 * dataType marks the entry as a section title (TYPE_TITLE) or a file row (TYPE_CONTENT, the
 * default), with title holding the heading text.
 */
package com.calculator.velrevel.transfer.data

import com.calculator.velrevel.transfer.socket.message.content.SendFile
import java.io.Serializable

data class ChooseFile(
    val fileName: String = "",
    val fileSize: Long = 0,
    val mimeType: String = "",
    val fileType: Int = 0,
    var fileThumbnail: String = "",
    var filePath: String = "",
    val fileId: Long = 0,
    var belongTab: Int = -1,
    var title: String? = null   //列表的标题
) : Serializable {
    var sort = 0

    /**
     * 0: title  1: content
     */
    var dataType: Int = TYPE_CONTENT

    /**
     * Copies only the file fields plus the given time into the SendFile. belongTab, title, sort
     * and dataType are not carried over.
     */
    fun toSendFile(time: Long): SendFile {
        return SendFile(
            fileName = fileName,
            fileSize = fileSize,
            mimeType = mimeType,
            fileType = fileType,
            fileThumbnail = fileThumbnail,
            filePath = filePath,
            fileId = fileId,
            sendTime = time,
        )
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
    }

}
