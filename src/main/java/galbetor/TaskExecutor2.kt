/*
 * A process-wide executor for image loads. getOrCreate returns one lazily built instance, and
 * execute queues each request on a pool sized to the CPU count, where the request's fetch runs
 * with a main-thread Handler.
 */
package galbetor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.common.util.concurrent.ThreadFactoryBuilder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor2 private constructor(
    private val appContext: Context
) {
    /**
     * Core threads time out too, so every thread may exit after one idle minute.
     */
    private var executor: ThreadPoolExecutor = ThreadPoolExecutor(
        Runtime.getRuntime().availableProcessors(),
        Runtime.getRuntime().availableProcessors(),
        1,
        TimeUnit.MINUTES,
        LinkedBlockingQueue<Runnable>(),
        ThreadFactoryBuilder().setNameFormat("load-thread-%d").build()
    ).apply { allowCoreThreadTimeOut(true) }
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The queue is unbounded, so requests are never rejected for capacity and wait in FIFO order
     * once all threads are busy.
     */
    fun execute(request: ImageLoader2) {
        executor.execute {
            deliverRequest(request, this)
        }
    }

    companion object {

        @Volatile
        private var instance: TaskExecutor2? = null
        private val lock = Any()

        private fun deliverRequest(request: ImageLoader2, owner: TaskExecutor2) {
            request.fetch(owner.mainHandler)
        }

        fun getOrCreate(context: Context): TaskExecutor2 =
            instance ?: synchronized(lock) {
                // Keeps only the application context, so the singleton holds no activity. The
                // context passed on later calls is ignored once an instance exists.
                instance ?: TaskExecutor2(context.applicationContext).also { instance = it }
            }
    }
}
