package galbetor

/**
 * Each call is forwarded to the nav-screen DAO (NavScreenDao2), whose members keep their
 * decompiled await* names: awaitIdle lists all rows, awaitDelay reads one by id, awaitNext resets
 * every state to 0, awaitTimeout deletes by id, awaitInterval sets state 1 on one id, awaitTask
 * updates and awaitTaskWith inserts.
 */
class NavScreenRepository2(private val navScreenDao: DelayedTaskScheduler) {

    suspend fun deleteScreen(id: Long): Any? {
        return navScreenDao.awaitTimeout(id)
    }

    /**
     * A null or non-list result, or any DAO failure, becomes null. Element types are not checked
     * by this cast.
     */
    suspend fun getAllScreens(): List<NavScreenEntity2>? {
        return try {
            @Suppress("UNCHECKED_CAST")
            navScreenDao.awaitIdle() as List<NavScreenEntity2>
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getScreenById(id: Long): Any? {
        return navScreenDao.awaitDelay(id)
    }

    suspend fun clearScreens() {
        navScreenDao.awaitNext()
    }

    suspend fun awaitInterval(id: Long) {
        navScreenDao.awaitInterval(id)
    }

    suspend fun awaitTask(pageKey: NavScreenEntity2): Any? {
        return navScreenDao.awaitTask(pageKey)
    }

    suspend fun awaitTaskWith(pageKey: NavScreenEntity2): Any? {
        return navScreenDao.awaitTaskWith(pageKey)
    }

}
