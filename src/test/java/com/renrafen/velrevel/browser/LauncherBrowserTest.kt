package com.renrafen.velrevel.browser

import android.app.Application
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherApplication
import com.renrafen.lib.search.core.impl.net.NetSearching
import com.ixrazo.launcher.search.ui.SearchActivity
import galbetor.LauncherConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Launcher mode: the launcher's search hands a typed address to the launcher browser. */
@RunWith(RobolectricTestRunner::class)
class LauncherBrowserTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The default-launcher switch offers the app as home; the HOME intent then opens its launcher. */
    private fun startLauncher(): Launcher {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        LauncherConfig.openSetDefault(app, false)
        shadowOf(app).nextStartedActivity
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        return Robolectric.buildActivity(Launcher::class.java, home).setup().get()
    }

    @Test
    fun typedAddressFromLauncherSearchOpensTheLauncherBrowser() {
        LauncherApplication.onCreate()
        val launcher = startLauncher()
        launcher.runLauncherAction("SEARCH")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val input = (search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        input.setText("example.com/page")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The launcher config answers "inner browser" (the app declares Browser2Activity): the engine's URL opens there.
        val open = shadowOf(search).nextStartedActivity
        assertEquals("com.renrafen.velrevel.browser.Browser2Activity", open.component!!.className)
        assertTrue(open.dataString!!, open.data!!.toString().contains("example.com%2Fpage"))
    }

    /** On a phone in the UK the engine's country page carries the search as its p parameter. */
    @Test
    fun launcherSearchOnAUkNetworkCarriesTheTypedText() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("gb")
        NetSearching.getInstance(app).notifyConfigureChange()
        LauncherApplication.onCreate()
        val launcher = startLauncher()
        launcher.runLauncherAction("SEARCH")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val input = (search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        input.setText("example.com/page")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val open = shadowOf(search).nextStartedActivity
        assertEquals(open.dataString!!, "uk.search.yahoo.com", open.data!!.host)
        assertEquals(open.dataString!!, "/yhs/mobile/search", open.data!!.path)
        assertEquals(open.dataString!!, "example.com/page", open.data!!.getQueryParameter("p"))
    }
}
