/*
 * Room table cal_table with one row per device id. Only the password is required at construction,
 * and every other credential and timing column starts at a default. Serializable lets a whole row
 * travel through Intent extras or a Bundle.
 */
package com.calculator.velrevel.calculator.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "cal_table")
data class CalBean (
    @PrimaryKey
    @ColumnInfo(name = "device_id")
    var deviceId: String ,
    @ColumnInfo(name = "password")
    var password: String
): Serializable {
    /**
     * Columns declared in the class body are still stored by Room but are left out of the data
     * class equals, hashCode and copy.
     */
    @ColumnInfo(name = "random_code")
    var randomCode: Int = 0
    @ColumnInfo(name = "question")
    var question: String = ""
    @ColumnInfo(name = "answer")
    var answer: String = ""
    @ColumnInfo(name = "email")
    var email: String = ""
    @ColumnInfo(name = "gesture")
    var gesture: String = ""
    @ColumnInfo(name = "locked_stamp")
    var lockedStamp: Long = 0
    @ColumnInfo(name = "answer_fail_time")
    var answerFailTime: Long = 0
    @ColumnInfo(name = "calm_time")
    var calmTime: Long = 0
    @ColumnInfo(name = "email_stamp")
    var emailStamp: Long = 0
    @ColumnInfo(name = "current_answer")
    var currentAnswer: Long = 0
    @ColumnInfo(name = "use_fingerprint")
    var useFingerprint: Int = -1
}
