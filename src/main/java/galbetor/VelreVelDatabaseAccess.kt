/*
 * Lazily created process-wide singleton whose suspend methods forward straight to the database's
 * deviceDao. Only loadAllNavs catches failures; the other methods let DAO exceptions reach the
 * caller.
 */
package galbetor

import com.calculator.velrevel.db.VelreVelDatabase

class VelreVelDatabaseAccess private constructor() {

    suspend fun clearRange(start: Long, end: Long) {
        // Marks the tab with id start as the shown one and stamps its display time (end).
        VelreVelDatabase.database.deviceDao.updateState(start, end)
    }

    suspend fun findById(id: Long): NavScreenEntity? {
        return VelreVelDatabase.database.deviceDao.getById(id)
    }

    suspend fun deleteById(id: Long) = VelreVelDatabase.database.deviceDao.deleteById(id)

    /**
     * Any Exception is wrapped, recorded and reported as an analytics event, then null is
     * returned, so callers must tell null (failure) apart from an empty list.
     */
    suspend fun loadAllNavs(): List<NavScreenEntity>? {
        return try {
            VelreVelDatabase.database.deviceDao.getAll()
        } catch (e: Exception){
            CrashReporter.recordException2(Exception("nav_screen_get_all",e ))
            AnalyticsManager.sendEventNoFlag("browser_get_nav_exception")
            null
        }
    }

    suspend fun deleteAll() {
        VelreVelDatabase.database.deviceDao.clearStates()
    }

    suspend fun insertNav(nav: NavScreenEntity) = VelreVelDatabase.database.deviceDao.insert(nav)

    suspend fun updateNav(nav: NavScreenEntity) = VelreVelDatabase.database.deviceDao.update(nav)

    companion object {
        // Volatile makes an instance written inside the lock visible to threads that read it on
        // the unlocked fast path.
        @Volatile
        private var INSTANCE: VelreVelDatabaseAccess? = null

        private val LOCK = Any()

        fun getInstance(): VelreVelDatabaseAccess {
            // Double-checked: the second check under LOCK stops two racing threads from each
            // creating an instance.
            if (INSTANCE == null) {
                synchronized(LOCK) {
                    if (INSTANCE == null) {
                        INSTANCE = VelreVelDatabaseAccess()
                    }
                }
            }
            return INSTANCE!!
        }
    }

}
