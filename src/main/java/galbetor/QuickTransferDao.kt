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
}
