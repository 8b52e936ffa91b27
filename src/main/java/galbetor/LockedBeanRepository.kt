package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.applocker.data.LockedBean

/** The apps the app locker guards (lock_table). */
interface LockedBeanRepository {
    suspend fun getLockedList(): List<LockedBean>

    suspend fun deleteAllLocked()

    fun getLockedListLiveData(): LiveData<List<LockedBean>>

    suspend fun insertLocked(lockedBean: LockedBean)

    suspend fun insertLockedList(list: List<LockedBean>)

    suspend fun deleteLocked(lockedBean: LockedBean)
}
