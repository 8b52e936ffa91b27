package com.calculator.velrevel.calculator2

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordActivity
import com.renrafen.lib.device.DeviceId
import galbetor.CalBeanRepository
import galbetor.NtpClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.util.Collections

/** The recovery screen's time check, with no time server set, asks the public time servers in turn. */
@RunWith(RobolectricTestRunner::class)
class RecoveryTimeCheckTest {
    @Test
    fun withoutTheSettingThePublicTimeServersAreAsked() {
        runBlocking { CalBeanRepository.getInstance().saveCal(CalBean(DeviceId.getDeviceId(ApplicationProvider.getApplicationContext())!!, "1234")) }
        val asked = Collections.synchronizedList(mutableListOf<String>())
        System.setSecurityManager(object : SecurityManager() { // sees each host the time client asks; nothing leaves this machine
            override fun checkPermission(perm: Permission) {}
            override fun checkConnect(host: String, port: Int) {
                if (Throwable().stackTrace.any { it.className == NtpClient::class.java.name }) asked += host
                throw SecurityException("offline")
            }
        })
        try {
            Robolectric.buildActivity(RetrievePasswordActivity::class.java).setup()
            for (i in 0 until 1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (asked.size >= 7) break
                Thread.sleep(30)
            }
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(listOf("time.google.com", "time.cloudflare.com", "time.windows.com", "time.apple.com",
            "time.facebook.com", "pool.ntp.org", "ntp.aliyun.com"), asked)
    }
}
