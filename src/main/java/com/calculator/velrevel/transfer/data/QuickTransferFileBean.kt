/*
 * Holds one quick-transfer file record in memory and converts it to and from
 * QuickTransferFileEntity, and to a ChooseFile. Primary constructor fields pass through both
 * entity conversions by position. toName, connectedTime and sendOrReceiveTime are copied after
 * construction. fileEntity, belongTab and dataType never reach the entity, though belongTab is
 * handed to ChooseFile.
 */
package com.calculator.velrevel.transfer.data

import galbetor.ConnectivityUtil
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import java.io.Serializable

data class QuickTransferFileBean(
    val fileUUID: String = "",
    var fileName: String = "",
    var fileSize: Long = 0L,
    val mimeType: String = "",
    var fileType: Int = 0,
    val fileThumbnail: String = "",
    val senderIp: String = "",
    var senderName: String = "",
    var senderHead: Int = 0,
    var isSend: Boolean = true,
    val transferFilePath: String = "",

    /**
     * 文件状态
     */
    var state: Int = 0,
    /**
     *  传输文件长度
     */
    var transferLength: Long = 0L,

    /**
     * 对应原本的fileId
     */
    var foreignFileId: Long = 0L,
    var createTime: Long = 0,
    var beginTime: Long = 0,
    var completeTime: Long = 0,
    var speed: Long = 0
): Serializable {
    /**
     * Declared in the class body, so this and the properties below are left out of the data
     * class's equals, hashCode, toString and copy; two beans differing only here compare equal.
     */
    var fileEntity: FileEntity? = null

    /**
     * 连接成功的时间
     */
    var connectedTime: Long = 0

    var sendOrReceiveTime: Long = 0

    /**
     * Defaults to -1; toChooseFile passes it on, but toEntity does not store it.
     */
    var belongTab: Int = -1

    /**
     * 0: title  1: content
     */
    var dataType: Int = 1

    /**
     * 被传输的人的名字缓存值
     */
    var toName = ""

    /**
     * Passes a subset of fields by position, so their order must match ChooseFile's constructor;
     * sender, state and timing fields are dropped.
     */
    fun toChooseFile(): ChooseFile {
        return ChooseFile(
            fileName,
            fileSize,
            mimeType,
            fileType,
            fileThumbnail,
            transferFilePath,
            foreignFileId,
        ).apply {
            this.belongTab = this@QuickTransferFileBean.belongTab
        }
    }


    /**
     * Arguments match the entity constructor one for one in order; a new field must be added at
     * the same position here and in fromEntity.
     */
    fun toEntity(): QuickTransferFileEntity {
        return QuickTransferFileEntity(
            fileUUID,
            fileName,
            fileSize,
            mimeType,
            fileType,
            fileThumbnail,
            senderIp,
            senderName,
            senderHead,
            isSend,
            transferFilePath,
            state,
            transferLength,
            foreignFileId,
            createTime,
            beginTime,
            completeTime,
            speed
        ).apply {
            toName = this@QuickTransferFileBean.toName
            connectedTime = this@QuickTransferFileBean.connectedTime
            sendOrReceiveTime = this@QuickTransferFileBean.sendOrReceiveTime
        }
    }

    companion object {
        /**
         * Overwrites fileType on the passed entity itself with the category derived from its
         * mimeType, so the caller's entity changes and any stored fileType is discarded.
         */
        fun fromEntity(entity: QuickTransferFileEntity): QuickTransferFileBean {
            // 根据mimeType重新计算文件类型
            entity.fileType = ConnectivityUtil.getMimeCategory(entity.mimeType)
            return QuickTransferFileBean(
                entity.fileUUID,
                entity.fileName,
                entity.fileSize,
                entity.mimeType,
                entity.fileType,
                entity.fileThumbnail,
                entity.senderIp,
                entity.senderName,
                entity.senderHead,
                entity.isSend,
                entity.transferFilePath,
                entity.state,
                entity.transferLength,
                entity.foreignFileId,
                entity.createTime,
                entity.beginTime,
                entity.completeTime,
                entity.speed
            ).apply {
                toName = entity.toName
                connectedTime = entity.connectedTime
                sendOrReceiveTime = entity.sendOrReceiveTime
            }
        }

    }



}
