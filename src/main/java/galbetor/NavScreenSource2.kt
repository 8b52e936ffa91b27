/*
 * Forwards each call to NavScreenDao2 unchanged, except getAll, which returns null if the DAO
 * throws.
 */
package galbetor

class NavScreenSource2 constructor(private  val navScreenDao: NavScreenDao2 ) {
    suspend fun getCount(id: Long): Int
    {
        return navScreenDao.getCount(id)
    }
    suspend fun getAll(): List<NavScreenEntity2>?
    {
        try {
            return navScreenDao.getAllScreens()
        }catch (e:Exception){
            return null
        }
    }
    suspend fun getById(id: Long): NavScreenEntity2
    {
        return navScreenDao.getScreenById(id)
    }
    suspend fun deleteAll()
    {
        // deleteAll delegates to resetAllStates on the DAO, not to a delete call.
        navScreenDao.resetAllStates()
    }
    suspend fun deleteById(id: Long)
    {
        navScreenDao.deleteById(id)
    }
    suspend fun insert(navScreenEntity2: NavScreenEntity2): Long
    {
        return navScreenDao.insert(navScreenEntity2)
    }
    suspend fun update(navScreenEntity2: NavScreenEntity2): Int
    {
        return navScreenDao.update(navScreenEntity2)
    }
}
