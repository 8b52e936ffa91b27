package com.calculator.velrevel.browser.work

import android.app.Application
import android.os.Looper
import android.webkit.CookieManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renrafen.lib.config.GlobalConfig
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Clearing the browser's cookies runs as unique work through WorkManager and empties the cookie store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearCookieWorkTest {
    @Test
    fun workClearsTheCookies() {
        val context = RuntimeEnvironment.getApplication()
        GlobalConfig.getInstance().init(context)
        // WorkManager's instance is static: a test of the real app that ran before already made it.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        }
        CookieManager.getInstance().setCookie("https://example.com", "sid=42")

        ClearCookieWork.clearCookies()

        val work = WorkManager.getInstance(context)
        var state: WorkInfo.State? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (state != WorkInfo.State.SUCCEEDED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = work.getWorkInfosForUniqueWork("ClearCookieWork").get().firstOrNull()?.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertNull(CookieManager.getInstance().getCookie("https://example.com"))
    }
}
