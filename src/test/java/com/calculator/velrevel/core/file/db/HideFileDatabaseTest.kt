package com.calculator.velrevel.core.file.db

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A hidden file's record goes into the hidden-file database and comes back, and can be dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HideFileDatabaseTest {
    @Test
    fun hiddenFileIsRecordedAndRemoved() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HideFileDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.hideFileDao()
        val id = dao.insert(HideFile("/sdcard/Download", "a.pdf", "/sdcard/.velrevel/files", "h1", 1))
        val saved = dao.getAll().single()
        assertEquals(id, saved.hideId)
        assertEquals("/sdcard/Download", saved.oriPath)
        assertEquals("/sdcard/.velrevel/files/h1", saved.file.path)
        dao.delete(saved)
        assertEquals(0, dao.getAll().size)
        db.close()
    }
}
