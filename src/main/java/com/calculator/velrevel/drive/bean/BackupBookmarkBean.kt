/*
 * Holds one bookmark backup record: its url and title, owner, file and drive identifiers, progress
 * state and error text, and the pending rename, delete and update flags. equals, hashCode and
 * toString are written by hand over all fifteen properties, in declaration order, much as a data
 * class would generate them. Only time_stamp is read-only, so changing any other property after
 * the bean is placed in a hash set or used as a map key changes its hash and it can no longer be
 * found there.
 */
package com.calculator.velrevel.drive.bean

class BackupBookmarkBean (
    var url: String,
    var title: String,
    val time_stamp: Long,
    var userId: String?,
    var fileType: Int,
    var fileId: Long,
    var isAutoBackup: Boolean,
    var state: Int,
    var errorMsg: String?,
    var driveId: String?,
    var modifyTime: Long,
    var toBeRename: Boolean,
    var toBeDelete: Boolean,
    var toBeUpdate: Boolean,
    var backId: String?
) {
    /**
     * Checks identity first, then type with is, so a subclass instance can compare equal; nullable
     * strings compare with ==, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BackupBookmarkBean) return false

        if (this.url != other.url) return false

        if (this.title != other.title) return false

        if (this.time_stamp != other.time_stamp) return false

        if (this.userId != other.userId) return false

        if (this.fileType != other.fileType) return false

        if (this.fileId != other.fileId) return false

        if (this.isAutoBackup != other.isAutoBackup) return false

        if (this.state != other.state) return false

        if (this.errorMsg != other.errorMsg) return false

        if (this.driveId != other.driveId) return false

        if (this.modifyTime != other.modifyTime) return false

        if (this.toBeRename != other.toBeRename) return false

        if (this.toBeDelete != other.toBeDelete) return false

        if (this.toBeUpdate != other.toBeUpdate) return false

        if (this.backId != other.backId) return false

        return true
    }

    /**
     * Folds each property into the result by multiplying by 31 and adding its hash, with null
     * adding 0 and a Boolean adding 1 or 0; Int overflow wraps silently. For example, with
     * everything else fixed, turning toBeRename on raises the result by 31 cubed, 29791, because
     * three more properties are folded in after it.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()

        result = 31 * result + title.hashCode()

        result = 31 * result + time_stamp.hashCode()

        result = 31 * result + (userId?.hashCode() ?: 0)

        result = 31 * result + fileType.hashCode()

        result = 31 * result + fileId.hashCode()

        result = 31 * result + (if (isAutoBackup) 1 else 0)

        result = 31 * result + state.hashCode()

        result = 31 * result + (errorMsg?.hashCode() ?: 0)

        result = 31 * result + (driveId?.hashCode() ?: 0)

        result = 31 * result + modifyTime.hashCode()

        result = 31 * result + (if (toBeRename) 1 else 0)

        result = 31 * result + (if (toBeDelete) 1 else 0)

        result = 31 * result + (if (toBeUpdate) 1 else 0)

        result = 31 * result + (backId?.hashCode() ?: 0)

        return result
    }

    /**
     * Every property is printed, including the url and errorMsg.
     */
    override fun toString(): String {
        return "BackupBookmarkBean(url=$url, title=$title, time_stamp=$time_stamp, userId=$userId, fileType=$fileType, fileId=$fileId, isAutoBackup=$isAutoBackup, state=$state, errorMsg=$errorMsg, driveId=$driveId, modifyTime=$modifyTime, toBeRename=$toBeRename, toBeDelete=$toBeDelete, toBeUpdate=$toBeUpdate, backId=$backId)"
    }

}
