/*
 * Hosts Browser2Fragment in R.id.container and hands it the launching intent's data URI as a
 * string. URIs from later intents go into the activity-scoped TaskViewModel instead. Before the
 * fragment is added, onCreate checks that a WebView can be built. The onReady and onViewReady
 * overrides paint the navigation and status bars white with dark icons.
 */
package com.renrafen.velrevel.browser

import galbetor.isDebuggable
import galbetor.setNeedLock
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.browser.databinding.ActivityBrowser2Binding
import com.renrafen.velrevel.browser.downloader.core.viewmodel.TaskViewModel

class Browser2Activity : BrowserBaseActivity<ActivityBrowser2Binding>() {
    private val taskViewModel: TaskViewModel by viewModels()
    override fun createBinding(): ActivityBrowser2Binding {
        return ActivityBrowser2Binding.inflate(layoutInflater)
    }

    override fun onReady() {
        window.run {
            navigationBarColor = ContextCompat.getColor(this@Browser2Activity, R.color.white)
            // The light navigation bar flag needs API 26, so older devices only get the white
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun isAutoLockEnabled(): Boolean {
        return true
    }

    override fun isSecureWindow(): Boolean {
        return false
    }

    override fun onViewReady() {
        window.run {
            statusBarColor = ContextCompat.getColor(this@Browser2Activity, R.color.white)
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedLock(false)
        // Checks that a WebView can be created at all before showing the browser
        try {
            WebView(context).destroy()
        } catch (e: Exception) {
            // Debuggable builds rethrow so the failure shows; other builds close the activity
            // without adding the fragment.
            if (isDebuggable()) {
                throw e
            }
            finish()
            return
        }
        addFragment(R.id.container, Browser2Fragment.newInstance(intent?.data?.toString()), false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if(null != intent && null != intent.data) {
            // postValue delivers the URI to the LiveData's observers on the main thread; the
            // fragment already on screen is not replaced.
            taskViewModel.mutableTasks.postValue(intent.data)
        }
    }

}
