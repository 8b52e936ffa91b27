package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.data.BookmarkEntity

/**
 * The launcher browser's data, as its screens reach it: the stores over BrowserDatabase (home-page
 * links, bookmarks, site icons, visited pages, searches), typed for their rows, and the browser
 * settings (home page, user agent).
 */
object AppDatabase {

    /** Home page and user agent of the browser. */
    val instance: BrowserHelper.BrowserSettings
        @JvmName("settings") get() = BrowserHelper.getSettings()

    fun getInstance(): BrowserHelper.BrowserSettings = instance

    fun getDatabase(): BrowserHelper.BrowserSettings = instance

    object DatabaseProviderCompanion {
        fun getInstance(): BrowserHelper.BrowserSettings = instance
    }

    /** The links shown on the browser's home page. */
    fun getLinkStore(context: Context): Store<LinkEntity2> = Store(LinkStore.getInstance(context))

    /** Bookmarks, keyed by url. */
    fun getBookmarkStore(context: Context): Store<BookmarkEntity> =
        Store(BrowserBookmarkRepository.getInstance(context))

    /** Site icons, keyed by the site's host. */
    fun getIconStore(context: Context): BrowserRepository2 = BrowserRepository2.getRepository(context)

    /** Visited pages: fetch lists them, fetchAll clears them. */
    fun getDatabase(context: Context): History = History(BrowserDataRepository2.getInstance(context))

    /** Search keywords typed into the address bar. */
    fun getResultHandler(context: Context): ResultHandler = BrowserRepository.getInstance(context)

    /** One store with the rows it hands out typed as T (the stores answer untyped). */
    class Store<T : Any>(private val store: SuspendStore) {
        @Suppress("UNCHECKED_CAST")
        suspend fun fetch(): List<T>? = store.fetch() as List<T>?

        @Suppress("UNCHECKED_CAST")
        suspend fun fetchByKey(key: String): T? = store.fetchByKey(key) as T?

        suspend fun putByKey(key: String, value: Any): Any? = store.putByKey(key, value)

        suspend fun insert(value: Any): Any? = store.insert(value)

        /** The row id the store answers with (0 when it answers none). */
        suspend fun update(value: Any): Long = (store.update(value) as? Number)?.toLong() ?: 0L

        suspend fun delete(value: Any): Any? = store.delete(value)
    }

    class History(private val repository: BrowserDataRepository2) : ExtendedCallback {
        @Suppress("UNCHECKED_CAST")
        override suspend fun fetch(): List<BrowserItem>? = repository.fetch() as List<BrowserItem>?

        override suspend fun fetchAll() = repository.fetchAll()
    }
}
