package galbetor

/**
 * Each call is forwarded to the DAO.
 */
class NavScreenRepository2(private val navScreenDao: BrowserDao) {

    suspend fun deleteScreen(id: Long): Any? {
        return navScreenDao.deleteScreen(id)
    }

    /**
     * A null or non-list result, or any DAO failure, becomes null. Element types are not checked
     * by this cast.
     */
    suspend fun getAllScreens(): List<PageKey>? {
        return try {
            @Suppress("UNCHECKED_CAST")
            navScreenDao.getAllScreens() as List<PageKey>
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getScreenById(id: Long): Any? {
        return navScreenDao.getScreenById(id)
    }

    suspend fun clearScreens() {
        navScreenDao.clearScreens()
    }

    suspend fun awaitInterval(id: Long) {
        navScreenDao.awaitInterval(id)
    }

    suspend fun awaitTask(pageKey: PageKey): Any? {
        return navScreenDao.awaitTask(pageKey)
    }

    suspend fun awaitTaskWith(pageKey: PageKey): Any? {
        return navScreenDao.awaitTaskWith(pageKey)
    }

}
