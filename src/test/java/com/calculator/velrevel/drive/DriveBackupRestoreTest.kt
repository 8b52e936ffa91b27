package com.calculator.velrevel.drive

import android.accounts.Account
import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.calculator.velrevel.drive.utils.DriveApi
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.sun.net.httpserver.HttpServer
import galbetor.DriveFileManager
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A vault file backed up through DriveApi to the Drive replacement comes back on restore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DriveBackupRestoreTest {
    @Test
    fun backupAndRestoreThroughDriveReplacement() = LocalDriveServer().use { server ->
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("drive_server", Context.MODE_PRIVATE).edit()
            .putString("root_url", server.rootUrl).commit()
        val drive = DriveApi.createDriveService(context, GoogleSignInAccount.fromAccount(Account("me@example.com", "com.google")))
        val hidden = File(context.filesDir, "h1_jpg").apply { writeText("hidden photo") }

        val uploaded = DriveApi.uploadFile(drive, hidden.path, "a.jpg", hashMapOf("id" to "42"), "/sdcard/DCIM")
        assertEquals(uploaded.id, DriveApi.findFileByAppId(drive, "42")?.id)
        assertEquals("a.jpg", DriveApi.listAllFiles(drive)!!.files.single().name)

        val restored = File(context.filesDir, "restored.jpg")
        DriveApi.downloadFile(drive, uploaded.id, restored.path)
        assertEquals("hidden photo", restored.readText())

        DriveApi.deleteFile(drive, uploaded.id)
        assertNull(DriveApi.listAllFiles(drive))
    }

    /** Drive may answer a listing page with no files but a next-page token; the restore's listing goes on to the next page. */
    @Test
    fun restoreListingGoesPastAPageWithoutFiles() {
        val requests = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val (code, json) = when {
                requests.incrementAndGet() > 4 -> 500 to "{}"
                ex.requestURI.rawQuery.orEmpty().contains("pageToken=p2") -> 200 to "{\"files\":[{\"id\":\"7\",\"name\":\"a.jpg\"}]}"
                else -> 200 to "{\"nextPageToken\":\"p2\",\"files\":[]}"
            }
            val bytes = json.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            context.getSharedPreferences("drive_server", Context.MODE_PRIVATE).edit()
                .putString("root_url", "http://127.0.0.1:${server.address.port}/").commit()
            val drive = DriveFileManager.buildDriveService(context, GoogleSignInAccount.fromAccount(Account("me@example.com", "com.google")))
            assertEquals("a.jpg", DriveFileManager.listAllFiles(drive)!!.files.single().name)
        } finally {
            server.stop(0)
        }
    }
}
