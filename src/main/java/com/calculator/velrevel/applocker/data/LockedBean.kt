/*
 * Room row in lock_table naming one locked app by its package name; the name is the primary key,
 * so each package is stored at most once.
 */
package com.calculator.velrevel.applocker.data

import galbetor.AppItem
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "lock_table")
data class LockedBean(@PrimaryKey @ColumnInfo(name = "pkg_name") val pkgName: String) :
    AppItem(), Serializable
