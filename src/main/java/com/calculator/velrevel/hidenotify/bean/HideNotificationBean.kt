/*
 * Describes one hidden notification stored as a Room row keyed by both id and package name, so the
 * same id posted by two apps makes two rows. The start method opens the app that posted it.
 */
package com.calculator.velrevel.hidenotify.bean

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.calculator.velrevel.tornedor.TorneDorSp

import java.io.Serializable

@Entity(primaryKeys = ["id", "packageName"])
data class HideNotificationBean(
    @ColumnInfo var id: Int,
    @ColumnInfo val packageName: String,
    @ColumnInfo val title: String?,
    @ColumnInfo val content: String?,
    @ColumnInfo val iconId: Int?,
    @ColumnInfo val bigBitmap: Bitmap?,
    @ColumnInfo val isClearable: Boolean,
    @ColumnInfo var count: Int = 1,
    @ColumnInfo val isRead: Boolean = false,
    @ColumnInfo val isNew: Boolean = true,
    @ColumnInfo val postTime: Long = System.currentTimeMillis(),
) : Serializable {
    /**
     * Returns true only when the package has a launch intent and startActivity did not throw. It
     * returns false when there is no launchable activity or any exception is raised, so the caller
     * can tell whether the app actually opened.
     */
    fun start(context: Context): Boolean {
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                // Keep the launched app out of the recent tasks list when recent-task hiding is on
                if(TorneDorSp.isRecentTaskHidden()){
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                context.startActivity(intent)
            } else {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
