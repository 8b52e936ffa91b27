package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity

/**
 * Files of the Wi-Fi transfer (quick_transfer_table). Only deleteFiles suspends; the rest block.
 */
interface QuickTransferDao {
    suspend fun deleteFiles(vararg files: QuickTransferFileEntity)

    fun insertFile(file: QuickTransferFileEntity)

    /** Files whose name is like [name]. */
    fun queryByName(name: String): List<QuickTransferFileEntity>

    fun deleteAll()

    /** Files created at or after [time], oldest first. */
    fun findTransfersSince(time: Long = SystemClock2.now() - 5000): LiveData<List<QuickTransferFileEntity>>

    /** Finished files (state 2) that were sent ([send] true) or received, newest first. */
    fun observeFinished(send: Boolean): LiveData<List<QuickTransferFileEntity>>

    fun updateFile(file: QuickTransferFileEntity)
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity

/**
 * Room DAO over quick_transfer_table, implemented by QuickTransferFileDao. State 2 marks a
 * finished transfer: deleteAll keeps those rows, observeFinished lists only them.
 */
@Dao
interface QuickTransferDao {
    @Query("DELETE FROM quick_transfer_table WHERE state != 2")
    fun deleteAll()

    @Delete
    suspend fun deleteFiles(vararg files: QuickTransferFileEntity)

    @Insert(onConflict = 1)
    fun insertFile(file: QuickTransferFileEntity)

    @Update
    fun updateFile(file: QuickTransferFileEntity)

    /** The caller adds any % or _ to the LIKE pattern. */
    @Query("SELECT * from quick_transfer_table WHERE fileName LIKE :name")
    fun queryByName(name: String): List<QuickTransferFileEntity>

    @Query("SELECT * FROM quick_transfer_table WHERE createTime >= :time ORDER BY createTime")
    fun findTransfersSince(time: Long): LiveData<List<QuickTransferFileEntity>>

    @Query("SELECT * FROM quick_transfer_table WHERE state = 2 AND isSend = :send ORDER BY createTime DESC")
    fun observeFinished(send: Boolean): LiveData<List<QuickTransferFileEntity>>
}
