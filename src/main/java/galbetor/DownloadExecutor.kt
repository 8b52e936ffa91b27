/*
 * Keeps one lazily created thread pool for download work and hands it out as a coroutine
 * dispatcher. shutdown stops that pool and forgets it, so the next getExecutor call builds a new
 * one. With a core size of zero, idle threads end after one minute.
 */
package galbetor

import com.google.common.util.concurrent.ThreadFactoryBuilder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class DownloadExecutor private constructor() : ThreadPoolExecutor(
    0, // corePoolSize
    Runtime.getRuntime().availableProcessors(), // maxPoolSize
    1, // keepAliveTime
    TimeUnit.MINUTES, // timeUnit
    LinkedBlockingQueue(),
    ThreadFactoryBuilder().setNameFormat("download-thread-%d").build() // threadFactory
) {
    companion object {
        @Volatile
        private var instance: DownloadExecutor? = null
        private val lock = Any()

        /**
         * Double-checked locking: the volatile field lets callers skip the lock once the pool
         * exists. Each call wraps the same pool in a new dispatcher.
         */
        fun getExecutor(): ExecutorCoroutineDispatcher {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = DownloadExecutor()
                    }
                }
            }
            return instance!!.asCoroutineDispatcher()
        }

        /**
         * shutdownNow interrupts running tasks and drops queued ones before the reference is
         * cleared.
         */
        fun shutdown() {
            if (instance != null) {
                synchronized(lock) {
                    if (instance != null) {
                        instance!!.shutdownNow()
                        instance = null
                    }
                }
            }
        }
    }
}
