package galbetor

class SyncRepository private constructor() {
    private val delegate: VelreVelDatabaseAccess = VelreVelDatabaseAccess.getInstance()

    /**
     * 单例模式（双重检查锁）
     */
    companion object{
        private var instance: SyncRepository? = null
        private val lock = Any()
        fun getInstance(): SyncRepository {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = SyncRepository()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * deleteAll runs to completion before clearRange starts, since both are sequential suspend
     * calls.
     */
    suspend fun scheduleSync(startTs: Long, endTs: Long)  {
        delegate.deleteAll()
        delegate.clearRange(startTs, endTs)
    }

    suspend fun delayMillis(trId: Long) = delegate.findById(trId)

    suspend fun delayUntil(trId: Long) = delegate.deleteById(trId)
    suspend fun pauseSync() = delegate.loadAllNavs()
    suspend fun flushPending() {
        delegate.deleteAll()
    }

    /**
     * Overwrites tr.size on the caller's object with the current time in milliseconds before
     * inserting. downloadRecord does the same before updating.
     */
    suspend fun uploadRecord(tr: NavScreenEntity) = run {
        tr.size = System.currentTimeMillis()  // 更新时间戳
        delegate.insertNav(tr)  // DAO保存操作
    }
    suspend fun downloadRecord(tr: NavScreenEntity) = run {
        tr.size = System.currentTimeMillis()  // 更新时间戳
        delegate.updateNav(tr)  // DAO更新操作
    }
}
