/*
 * Pairs a BookmarkEntity with its backup state and optional drive id.
 */
package galbetor

import com.calculator.velrevel.browser.data.BookmarkEntity

data class BookmarkSyncModel(
    val bookmarkEntity: BookmarkEntity,
    val backupState: Int,
    val backupDriveId: String?
)
