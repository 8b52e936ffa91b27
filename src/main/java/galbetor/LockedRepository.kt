package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.db.VelreVelDatabase

/**
 * Process-wide singleton. The private constructor forces callers through getInstance(), and every
 * call goes to the same DAO on VelreVelDatabase.database.
 */
class LockedRepository private constructor() {

    companion object {
        @Volatile
        private var instance: LockedRepository? = null
        private val lock = Any()
        fun getInstance(): LockedRepository {
            // Double-checked locking: the first check skips the lock once the instance exists, and
            // @Volatile makes a finished instance visible to other threads.
            if (instance == null) {
                synchronized(lock) {
                    // Re-checked under the lock so two threads racing past the outer check cannot
                    // both construct an instance.
                    if (instance == null) {
                        instance = LockedRepository()
                    }
                }
            }
            return instance!!
        }
    }


    suspend fun insertBean(bean: LockedBean) {
        VelreVelDatabase.database.lockedDao.insertLocked(bean)
    }

    /** The lock table has only the package column; inserting replaces the row of that package. */
    suspend fun updateBean(bean: LockedBean) {
        VelreVelDatabase.database.lockedDao.insertLocked(bean)
    }

    suspend fun deleteBeans(bean: List<LockedBean>) {
        bean.forEach { VelreVelDatabase.database.lockedDao.deleteLocked(it) }
    }

    suspend fun clearBeans() {
        VelreVelDatabase.database.lockedDao.deleteAllLocked()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchAllBeans(): List<LockedBean> {
        return VelreVelDatabase.database.lockedDao.getLockedList() as List<LockedBean>
    }

    fun observeBeans(): LiveData<List<LockedBean>> {
        return VelreVelDatabase.database.lockedDao.getLockedListLiveData()
    }
}
