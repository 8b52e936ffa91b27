package com.calculator.velrevel.browser

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

/** A download whose link the server no longer has (404) fails instead of finishing with the server's error page. */
@RunWith(RobolectricTestRunner::class)
class GoneLinkDownloadTest {
    @Test
    fun linkTheServerNoLongerHasIsListedFailed() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        val page = "<html>Not Found</html>".toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/") { ex -> ex.sendResponseHeaders(404, page.size.toLong()); ex.responseBody.write(page); ex.close() }
        server.start()
        try {
            val activity = openBrowser()
            val url = "http://127.0.0.1:${server.address.port}/files/gone.txt"
            startDownload(activity, url, 10)
            // The task fails (6); the error page is not taken as the file, which would finish it (8).
            assertEquals(6, waitForTask(url, 6)?.status)
        } finally {
            server.stop(0)
        }
    }
}
