/*
 * Room entity holding one string value per unique string key, serializable so a row can be passed
 * whole.
 */
package com.calculator.velrevel.restore.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class UserPref (
    @PrimaryKey val prefKey: String,
    @ColumnInfo var prefValue: String
) : Serializable
