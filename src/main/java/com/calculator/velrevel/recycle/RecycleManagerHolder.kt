package com.calculator.velrevel.recycle

class RecycleManagerHolder {
    companion object {
        @Volatile
        private var instance: RecycleRepository? = null

        fun getInstance(): RecycleRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = RecycleManagerImpl()
                    }
                }
            }
            return instance!!
        }
    }
}
