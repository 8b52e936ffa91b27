/*
 * Describes one file in a phone-to-phone transfer as a Room row in quick_transfer_table, keyed by
 * fileUUID, holding sender details, direction (isSend), progress (state, transferLength) and
 * timestamps. Fields marked @Ignore are runtime-only and are not stored in the table.
 */
package com.calculator.velrevel.transfer.db

import galbetor.SystemClock2
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.FileOutputStream
import java.io.Serializable

/**
 * 用于描述多端手机互传的文件信息
 */
@Entity(tableName = "quick_transfer_table")
data class QuickTransferFileEntity(
    @PrimaryKey val fileUUID: String,          /**文件的唯一标识 */
    val fileName: String,                      /**文件名 */
    val fileSize: Long,                        /**文件大小 */
    val mimeType: String,                      /**文件MIME类型 */
    var fileType: Int,                         /**文件类别 */
    val fileThumbnail: String,                 /**文件缩略图 */
    val senderIp: String,                      /**来源 */
    val senderName: String,                    /**发送者名称  */
    val senderHead: Int,                       /**发送者头像 */
    val isSend: Boolean,
    var transferFilePath: String,
    var state: Int = 0,                        /**传输过程中的状态 */
    var transferLength: Long = 0,
    var foreignFileId: Long = -1,
    var createTime: Long = SystemClock2.now(), /**创建时间 */
    var beginTime: Long = 0,                   /**记录开始传输的值 */
    var completeTime: Long = 0,                /**传输完成的时间 */
    var speed: Long = 0,                       /**网络速度 */
) : Serializable {

    @Ignore
    var outputStream: FileOutputStream? = null

    /**请求发送的时间（ms）*/
    var sendOrReceiveTime: Long = 0

    /**连接的时间（ms）*/
    var connectedTime: Long = 0

    /**
     * Runtime-only counterpart to the stored speed field; it starts at 0 and is never written to
     * the table.
     */
    @Ignore
    var currentSpeed: Long = 0

    /**
     * Not persisted, so the initializer runs again each time an object is built, including when
     * Room rebuilds one from a row.
     */
    @Ignore
    var lastUpdateTime: Long = SystemClock2.now() //最后更新的时间

    /**
     * 记录传输的目标设备的名称，可以为空字串
     */
    var toName: String = ""
}
