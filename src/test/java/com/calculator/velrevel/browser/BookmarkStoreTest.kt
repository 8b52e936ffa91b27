package com.calculator.velrevel.browser

import com.calculator.velrevel.browser.data.BookmarkEntity
import galbetor.SyncBookmarkRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Its own class: the bookmark it stores would show in BrowserTest's bookmark lists. */
@RunWith(RobolectricTestRunner::class)
class BookmarkStoreTest {
    /** The vault's bookmark store (AppConfig.tabManager): update stores a new bookmark, and stores it again once edited. */
    @Test
    fun bookmarkStoreUpdateKeepsTheEditedBookmark() {
        val store = SyncBookmarkRepositoryImpl.getInstance()
        val url = "https://example.com/kept-in-store"
        runBlocking { store.update(BookmarkEntity(url, "Alpha")) }
        val stored = runBlocking { store.findByKey(url) }!!
        stored.title = "Beta"
        runBlocking { store.update(stored) }
        assertEquals("Beta", runBlocking { store.findByKey(url) }?.title)
    }
}
