package com.renrafen.velrevel.browser.ui.home

import galbetor.AppContext
import galbetor.AppDatabase
import galbetor.AppLog
import galbetor.BrowserEventReporterV2
import galbetor.DownloadSettings
import galbetor.LinkEntity2
import galbetor.MediaFileUtils
import galbetor.NetworkTypes
import galbetor.SearchKeyEntity2
import galbetor.DownloadTask2
import galbetor.UrlUtils2
import galbetor.hideKeyboard

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.isVisible

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.lib.net.NetUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun HomeFragment.Companion.updateBinding(fragment: HomeFragment, binding: Browser2FragmentHomeBinding) {
    fragment.initViews(binding)
}

fun HomeFragment.saveTab(link: LinkEntity2, title: String, url: String, context: Context) {
    launchInScope {
        link.title = title
        link.url = url
        AppDatabase.getLinkStore(context).delete(link)
    }
}

fun HomeFragment.loadLink(link: LinkEntity2?, context: Context, pageUrl: String, pageTitle: String) {
    launchInScope {
        // The old url is read before link.url is overwritten below, so the store entry is written
        // under the previous url.
        val tmpUrl = link?.url
        val tmpLink = AppDatabase.getLinkStore(context)
            .fetchByKey(pageUrl)
        // If pageUrl is already stored, only the toast is shown (on the main thread) and the link
        // is left unchanged.
        if (tmpLink != null) {
            withContext(Dispatchers.Main) {
                showToast(R.string.already_exists)
            }
            return@launchInScope
        }

        link?.title = pageTitle
        link?.url = pageUrl
        // A null link or a link without a url stops here, after the title and url assignments.
        tmpUrl ?: return@launchInScope

        AppDatabase.getLinkStore(context).putByKey(tmpUrl, link)

        val key = UrlUtils2.getDisplayTitle(pageUrl)
        val targetLink = AppDatabase.getIconStore(context)
            .fetchByKey(key)
        // The search text becomes pageUrl unless an icon entry exists for the display title and
        // its title is non-empty.
        when {
            targetLink == null -> {
                setSearchText(pageUrl)
            }

            targetLink.title?.isNotEmpty() == true -> {

            }

            else -> {
                setSearchText(pageUrl)
            }
        }

        linkViewModel.loadLinks(context)
    }
}

suspend fun HomeFragment.downloadCheck(context: Context, fragment: HomeFragment, length: Long, g: DownloadTask2) {
    val downloadManager = DownloadSettings.requireInstance()
    // A missing download manager counts as restricted.
    val mobileNetworkAvailable = downloadManager?.isNetworkUnrestricted() ?: false
    AppLog.debugFull("HomeFragment", "download: mobileNetworkAvailable:" + mobileNetworkAvailable)
    val networkType = NetworkTypes.getNetworkType(context)
    // With network type 1 and no unrestricted network, the download waits behind the data-usage
    // dialog. Otherwise it starts directly.
    if (networkType == 1 && !mobileNetworkAvailable) {
        val msg = fragment.getString(
            R.string.data_usage_detail, MediaFileUtils.formatFileSize(context, length)
        )
        withContext(Dispatchers.Main) {
            fragment.showDataUsageDialog(context, msg, fragment, g, mobileNetworkAvailable)
        }
    } else {
        fragment.loadDownloadTask(g, mobileNetworkAvailable)
    }
}

class SearchEditorActionListener(
    private val editText: EditText,
    private val fragment: HomeFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Any of these IME actions counts as a submit, and returning true consumes it.
        if (actionId == EditorInfo.IME_ACTION_GO
            || actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_NEXT
            || event != null && event.action == KeyEvent.KEYCODE_ENTER
        ) {
            hideKeyboard(editText.context, v)
            // Null or blank text clears the field and reloads links instead of searching.
            if (editText.text?.isBlank() != false) {
                fragment.binding?.searchEditText?.text?.clear()
                fragment.reloadLinks()
            } else {
                // When offline with the error view showing, submitting only reloads rather than
                // searching.
                if (!NetUtil.hasNetWork(AppContext.getInstance().getContext()) &&
                    fragment.getNetworkErrorView()?.isVisible == true) {
                    fragment.reloadLinks()
                    fragment.hideDialog()
                } else {
                    val searchWords = editText.text.toString()
                    BrowserEventReporterV2.reportSearch()
                    fragment.searchOrNavigate(searchWords)
                    // The search key is written on IO after navigation starts, off the main
                    // thread.
                    fragment.launchInScope {
                        withContext(Dispatchers.IO) {
                            AppDatabase.getResultHandler(editText.context)
                                .handleWithOther(SearchKeyEntity2(searchWords))
                        }
                    }
                }
            }
            // Focus is cleared on every submit path.
            fragment.binding?.searchEditText?.clearFocus()
            return true
        }
        return false
    }
}
