package com.calculator.velrevel.browser.ui.home

import galbetor.AppConfig
import galbetor.AppLogger
import galbetor.BrowserConfirmDialog
import galbetor.BrowserEventReporter
import galbetor.DownloadManager3
import galbetor.LinkEntity
import galbetor.LogoFetcher
import galbetor.MediaUtils
import galbetor.NetworkTypeUtil
import galbetor.PageTitleRecord
import galbetor.TaskEntity
import galbetor.UrlDomainExtractor
import android.content.Context
import com.calculator.velrevel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment {
    // 下载前读取“仅 Wi-Fi”设置与网络类型，必要时先弹出流量提醒对话框。
    class DownloadContinuation(
        private val context: Context,
        private val fragment: HomeFragment,
        private val size: Long,
        private val task: TaskEntity,
    ) {
        suspend fun run() {
            val manager = DownloadManager3.Companion.instance
            // Comparing with true means a missing manager or preferences counts as wifiOnly off.
            val wifiOnly = manager?.preferences?.wifiOnly == true
            AppLogger.debugFull("HomeFragment", "download: wifiOnly:$wifiOnly")
            // The warning dialog appears only when wifiOnly is on and networkType returns 1. In
            // every other case the download starts directly with no prompt.
            if (NetworkTypeUtil.networkType(context) == 1 && wifiOnly) {
                val message = fragment.getString(
                    R.string.data_usage_detail,
                    MediaUtils.instance.formatFileSize(context, size),
                )
                // The dialog is built and shown on the main thread. The scope passed to run comes
                // from this withContext block.
                withContext(Dispatchers.Main) {
                    // 内嵌：弹出数据流量警告对话框。
                    class ShowDownloadWarningContinuation(
                        private val context: Context,
                        private val message: String,
                        private val fragment: HomeFragment,
                        private val task: TaskEntity,
                        private val wifiOnly: Boolean,
                    ) {
                        fun run(scope: CoroutineScope) {
                            val dialog = BrowserConfirmDialog(
                                context,
                                R.string.data_usage_warning,
                                message,
                                R.string.waiting_for_wifi_title,
                                R.string.download,
                            ) { confirmed ->
                                // 内嵌：按对话框结果发起下载或显示暂停提示。
                                class WifiDownloadContinuation(
                                    private val wifi: Boolean,
                                    private val fragment: HomeFragment,
                                    private val task: TaskEntity,
                                    private val wifiOnly: Boolean,
                                ) {
                                    suspend fun run() {
                                        BrowserEventReporter.reportDownloadDataWarning(wifi)
                                        if (wifi) {
                                            fragment.loadSuggestions(task, wifiOnly)
                                        } else {
                                            fragment.showDownloadPausedTip()
                                        }
                                    }
                                }
                                // The dialog result is handled on IO. The report is sent for both
                                // choices, then confirmed loads suggestions and declined shows the
                                // paused tip.
                                scope.launch(Dispatchers.IO) {
                                    WifiDownloadContinuation(
                                        confirmed,
                                        fragment,
                                        task,
                                        wifiOnly,
                                    ).run()
                                }
                            }
                            dialog.show()
                        }
                    }
                    ShowDownloadWarningContinuation(
                        context,
                        message,
                        fragment,
                        task,
                        wifiOnly,
                    ).run(this@withContext)
                }
            } else {
                fragment.loadSuggestions(task, wifiOnly)
            }
        }
    }

    // 添加或更新快捷链接：按地址与标题的变化写入数据库、保存图标并刷新链接列表。
    class AddShortcutContinuation(
        private val oldUrl: String,
        private val url: String,
        private val title: String?,
        private val entity: LinkEntity,
        private val fragment: HomeFragment,
        private val pageUrl: String,
    ) {
        suspend fun run() {
            // This lookup runs before any write, so the check further down sees the stored state
            // from before this call.
            val oldEntity = AppConfig.downloadManager.findByKey(oldUrl)
            // When the URL changed and the new URL is already stored, only the already_exists
            // notice is shown and nothing is written.
            if (oldUrl != url) {
                if (AppConfig.downloadManager.findByKey(url) != null) {
                    fragment.applyLinkSpacing(R.string.already_exists)
                    return
                }
                val meta = LogoFetcher.instance.fetchLogo(url)
                val pageTitle = UrlDomainExtractor.extractTitle(pageUrl)
                // A null title falls back to defaultTitle(url).
                val newEntity = LinkEntity(url, title ?: UrlDomainExtractor.defaultTitle(url))
                // The icon record is saved before the link, and the list reloads only after both
                // writes.
                AppConfig.bookmarkStore.update(PageTitleRecord(pageTitle, meta.icon))
                AppConfig.downloadManager.update(newEntity)
                fragment.peekLinkViewModel().loadLinks()
                withContext(Dispatchers.Main) {
                    ShortcutAddedNoticeAlt2(fragment).run()
                }
                return
            }
            // Same URL with a new title rewrites only the link, with no logo fetch or icon record.
            if (title != entity.title) {
                AppConfig.downloadManager.update(LinkEntity(url, title ?: UrlDomainExtractor.defaultTitle(url)))
                fragment.peekLinkViewModel().loadLinks()
                withContext(Dispatchers.Main) {
                    ShortcutAddedNoticeAlt(fragment).run()
                }
                return
            }
            // Same URL and same title with an existing entry only shows the notice.
            if (oldEntity != null) {
                fragment.applyLinkSpacing(R.string.already_exists)
                return
            }
            val meta = LogoFetcher.instance.fetchLogo(url)
            val pageTitle = UrlDomainExtractor.extractTitle(pageUrl)
            // Here title is passed as is, without the defaultTitle fallback used in the other
            // branches.
            val newEntity = LinkEntity(url, title)
            AppConfig.bookmarkStore.update(PageTitleRecord(pageTitle, meta.icon))
            AppConfig.downloadManager.update(newEntity)
            fragment.peekLinkViewModel().loadLinks()
            // The notice touches the fragment, so it runs on the main thread after the IO-side
            // writes.
            withContext(Dispatchers.Main) {
                // 内嵌：在主线程提示已添加到快捷方式。
                class ShortcutAddedNotice(private val fragment: HomeFragment) {
                    fun run() {
                        fragment.applyLinkSpacing(R.string.added_to_shortcut)
                    }
                }
                ShortcutAddedNotice(fragment).run()
            }
        }

        // 在主线程提示已添加到快捷方式。
        class ShortcutAddedNoticeAlt(private val fragment: HomeFragment) {
            fun run() {
                fragment.applyLinkSpacing(R.string.added_to_shortcut)
            }
        }

        // 在主线程提示已添加到快捷方式。
        class ShortcutAddedNoticeAlt2(private val fragment: HomeFragment) {
            fun run() {
                fragment.applyLinkSpacing(R.string.added_to_shortcut)
            }
        }
    }

}
