/*
 * Room row for nav_screen_table holding a URL, a title and an integer state, each with a default.
 */
package com.renrafen.velrevel.browser.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "nav_screen_table")
data class NavScreenEntity(
    override var url: String = "",
    override var title: String = "",
    @ColumnInfo(name = "state") var state: Int = 0,
    ) : PageInfo {
    /**
     * A zero id lets Room assign one on insert; the generated equals ignores it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
