package com.renrafen.velrevel.browser.ui.home

import galbetor.AppLog
import galbetor.Browser2ConfirmDialog
import galbetor.BrowserEventReporterV2
import galbetor.DownloadInfoStore
import galbetor.DownloadSettings
import galbetor.HttpProbe
import galbetor.Invokable
import galbetor.MediaFileUtils
import galbetor.NetworkTypes
import galbetor.StorageUtils
import galbetor.StringUtils2
import galbetor.DownloadTask2
import galbetor.UrlUtils2
import android.animation.Animator
import android.content.Context
import android.view.View
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseBrowserFragment() {

    /**
     * Returns the download animation view to its resting state once the animation ends: scale 1,
     * position 0, hidden. Each step is skipped while getBinding() is null.
     */
    private class ScaleResetListener(private val invokable: Invokable, private val fragment: HomeFragment) :
        Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            invokable.invoke()
            fragment.getBinding()?.downloadAnim?.scaleX = 1.0F
            fragment.getBinding()?.downloadAnim?.scaleY = 1.0F
            fragment.getBinding()?.downloadAnim?.x = 0F
            fragment.getBinding()?.downloadAnim?.y = 0F
            fragment.getBinding()?.downloadAnim?.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) = Unit
        override fun onAnimationStart(animator: Animator) = Unit
        override fun onAnimationRepeat(animator: Animator) = Unit
    }

    private suspend fun HomeFragment.startDownload(
        scope: CoroutineScope,
        url: String,
        context: Context,
        fragment: HomeFragment
    ) {
        // When getMimeType gives null, the name is the current time in milliseconds plus an
        // extension taken from the HEAD response's content type, or "png" if none maps, as in
        // "<millis>.png".
        var finalName: String = UrlUtils2.getMimeType(url) ?: run {
            val extension =
                StringUtils2.extensionFor(DownloadInfoStore.fetchHeadInfo(url)?.getContentType())
                    ?: "png"
            System.currentTimeMillis().toString() + '.' + extension
        }
        val task = DownloadTask2.createTask(
            url,
            StorageUtils.getDownloadDirectory().absolutePath,
            finalName,
            11,
            7,
            0,
        )
        // A failed length probe does not stop the download: the task gets -1 as its total and
        // still proceeds.
        val total = try {
            HttpProbe.getContentLength(url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        task.setTotal(total)
        scope.launch {
            // True only when a current manager exists and reports an unrestricted network. With no
            // manager this is false, so a type 1 network always asks first.
            val isMobile = kotlin.run {
                val networkManager = DownloadSettings.requireInstance()
                networkManager != null && networkManager.isNetworkUnrestricted()
            }
            AppLog.debugFull("HomeFragment", "download: mobileNetworkAvailable:$isMobile")
            // Ask for confirmation before downloading over a metered connection
            if (NetworkTypes.getType(context) == 1 && !isMobile) {
                val message =
                    fragment.getString(R.string.data_usage_detail,
                        MediaFileUtils.formatFileSize(context, total))
                // The dialog is shown on the main thread. This coroutine's scope is passed on so
                // the user's choice is handled in it.
                withContext(Dispatchers.Main) {
                    showDownloadWarning(
                        this,
                        fragment,
                        context,
                        message,
                        task,
                        isMobile
                    )
                }
            } else {
                fragment.loadDownloadTask(task, isMobile)
            }
        }
    }

    private fun showDownloadWarning(
        scope: CoroutineScope,
        fragment: HomeFragment,
        context: Context,
        message: String,
        task: DownloadTask2,
        isMobile: Boolean
    ) {
        Browser2ConfirmDialog(
            context,
            R.string.data_usage_warning,
            message,
            R.string.waiting_for_wifi_title,
            R.string.download,
        ) {
            // Runs on the IO dispatcher. The answer is always reported, then either loads the task
            // or resets navigation.
            scope.launch(Dispatchers.IO) {
                reportAndLoad(fragment, it, task, isMobile)
            }
        }.show()
    }

    private suspend fun reportAndLoad(fragment: HomeFragment, it: Boolean, task: DownloadTask2, isMobile: Boolean) {
        BrowserEventReporterV2.reportDownloadDataWarning(it)
        if (it) {
            fragment.loadDownloadTask(task, isMobile)
        } else {
            fragment.resetNavigation()
        }
    }

}
