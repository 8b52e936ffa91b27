/*
 * Lazily creates one shared RecycleManagerImpl and returns it as a RecycleManager, using
 * double-checked locking.
 */
package com.calculator.velrevel.recycle

import galbetor.RecycleManager

class RecycleManagerHolder {
    companion object {
        @Volatile
        private var instance: RecycleManager? = null

        fun getInstance(): RecycleManager {
            if (instance == null) {
                synchronized(this) {
                    // This second check handles the case where another thread created the instance
                    // while this thread was waiting for the lock.
                    if (instance == null) {
                        instance = RecycleManagerImpl()
                    }
                }
            }
            return instance!!
        }
    }
}
