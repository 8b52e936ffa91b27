package com.calculator.velrevel.browser

import android.content.Context
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.calculator.velrevel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The browser's address bar: an address opens as typed, a search goes through the engine the setting names. */
@RunWith(RobolectricTestRunner::class)
class BrowserSearchTest {
    @Test
    fun typedAddressAndSearchLoadInTheWebView() {
        val app = RuntimeEnvironment.getApplication()
        // The search engine setting (activity preferences of BrowserActivity): 0 = custom engine with its query URL.
        app.getSharedPreferences("BrowserActivity", Context.MODE_PRIVATE).edit()
            .putInt("search", 0).putString("searchurl", "http://127.0.0.1:8080/find?q=").commit()
        val activity = Robolectric.buildActivity(BrowserActivity::class.java,
            BrowserActivity.createIntent(app, "FROM_DESKTOP")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.getHomeFragment()!!
        val field = activity.findViewById<EditText>(R.id.browser_fragment_home_search_et)

        field.setText("example.com/page")
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.com/page", shadowOf(home.webView).lastLoadedUrl)

        field.setText("cats")
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://127.0.0.1:8080/find?q=cats", shadowOf(home.webView).lastLoadedUrl)
    }
}
