/*
 * Passes LockedBean reads and writes to the app lock DAO of the VelreVelDatabase instance, which
 * is fetched again on every call. One repository instance is created lazily with double-checked
 * locking.
 */
package com.calculator.velrevel.applocker.data

import com.calculator.velrevel.db.VelreVelDatabase

class LockedRepository private constructor() {

  suspend fun insert(bean: LockedBean) {
    VelreVelDatabase.getInstance().appLockDao().insert(bean)
  }

  suspend fun getAllLocked(): List<LockedBean> =
    VelreVelDatabase.getInstance().appLockDao().getAllLocked()

  suspend fun deleteAll() {
    VelreVelDatabase.getInstance().appLockDao().deleteAll()
  }

  suspend fun delete(bean: LockedBean) {
    VelreVelDatabase.getInstance().appLockDao().delete(bean)
  }

  suspend fun deleteList(list: List<LockedBean>) {
    VelreVelDatabase.getInstance().appLockDao().deleteList(list)
  }

  companion object {
    /**
     * Volatile makes the write inside the lock visible to the unlocked first check.
     */
    @Volatile
    private var instance: LockedRepository? = null

    private val lock = Any()

    /**
     * The outer check skips locking once the instance is set. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    fun getInstance(): LockedRepository {
      if (instance == null) {
        synchronized(lock) {
          if (instance == null) {
            instance = LockedRepository()
          }
        }
      }
      return instance!!
    }
  }

}
