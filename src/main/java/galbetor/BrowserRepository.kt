/*
 * Serves session data from a single shared browser database: each ResultHandler method passes
 * straight through to one call on the database's session DAO and returns what that call returns.
 * One instance is created per process through getInstance, and the private constructor blocks any
 * other way to build one.
 */
package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

/**
 * Repository backed by the browser database.
 */
class BrowserRepository private constructor(context: Context) : ResultHandler {

    /**
     * Taken once at construction; every handler method asks it for the session DAO again on each
     * call.
     */
    private val database = BrowserDatabase.getInstance(context)

    override suspend fun handle(): Any? {
        return database.getSessionDao().fetchConfig()
    }

    override suspend fun handleWith(v: SearchKeyEntity2): Any? {
        return database.getSessionDao().uploadItem(v)
    }

    override suspend fun handleOther() {
        database.getSessionDao().fetchStatus()
    }

    override suspend fun handleWithOther(v: SearchKeyEntity2): Any? {
        return database.getSessionDao().deleteItem(v)
    }

    companion object {
        @Volatile
        private var instance: BrowserRepository? = null
        private val lock = Any()

        fun getInstance(context: Context): BrowserRepository {
            // The volatile read lets calls after the first skip the lock, and the second null
            // check inside the lock stops two racing threads from each building an instance.
            return instance ?: synchronized(lock) {
                // Keeping only the application context means the cached singleton never holds on
                // to an Activity that was passed in.
                instance ?: BrowserRepository(context.applicationContext).also { instance = it }
            }
        }
    }
}
