package galbetor

import com.calculator.velrevel.db.VelreVelDatabase

class NavScreenSource private constructor() {

    companion object {
        @Volatile
        private var instance: NavScreenSource? = null
        private val lock = Any()

        // Double-checked locking singleton
        fun getInstance(): NavScreenSource {
            // The @Volatile field plus the second null check inside the lock mean only one
            // instance is ever created, and other threads never see it half-built.
            return instance ?: synchronized(lock) {
                instance ?: NavScreenSource().also { instance = it }
            }
        }
    }

    /**
     * Looked up from the database singleton on every access rather than stored, so each call goes
     * through VelreVelDatabase.getInstance().
     */
    private val dao: NavScreenDao
        get() = VelreVelDatabase.getInstance().deviceDao

    suspend fun deleteById(id: Long) {
        dao.updateState(id, System.currentTimeMillis())
    }

    suspend fun countById(id: Long): Int {
        return if (dao.getById(id) != null) 1 else 0
    }

    suspend fun getById(id: Long): NavScreenEntity? {
        return dao.getById(id)
    }

    // Returns null when the query fails; the failure is recorded and reported
    suspend fun getAll(): List<NavScreenEntity>? {
        // Only this method catches; the other methods let DAO exceptions reach the caller.
        return try {
            dao.getAll()
        } catch (e: Exception) {
            CrashReporter.recordError(e)
            Analytics.reportEvent("browser_get_nav_exception")
            return null
        }
    }

    suspend fun deleteAll() {
        dao.clearStates()
    }

    suspend fun insert(entity: NavScreenEntity): Long {
        return dao.insert(entity)
    }

    suspend fun update(entity: NavScreenEntity): Int {
        return dao.update(entity)
    }

    /** The screen's row id is its offset; the number of rows removed. */
    suspend fun delete(entity: NavScreenEntity): Int {
        return dao.deleteById(entity.offset)
    }
}
