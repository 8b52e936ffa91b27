package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserHelper
import galbetor.IconData
import galbetor.LinkEntity
import galbetor.SelectionItem
import galbetor.UrlDomainExtractor
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeFragment {
    /**
     * 更新链接
     */
    private suspend fun HomeFragment.loadUrl(
        link: LinkEntity,
        url: String,
        title: String,
        fragment: HomeFragment
    ) {
        // 1. 检查是否已存在
        val key = link.url
        // The duplicate check uses the new url. On a hit the link is left unchanged and nothing is
        // stored.
        if (BrowserHelper.getDownloadManager().findByKey(url) != null) {
            withContext(Dispatchers.Main) {
                fragment.showExistsToast()
            }
            return
        }

        // 2. 设置 title 和 url，按原 url 保存
        link.title = title
        link.url = url
        // The entry is stored under the url the link had before this call, captured as key above,
        // not under the new url.
        BrowserHelper.getDownloadManager().put(key, link)

        // 3. 从 url 提取 domain 并查询记录，没有标题时交给 forwardLinkData
        val domain = UrlDomainExtractor.extract(url)
        val record = BrowserHelper.getBookmarkStore().findByKey(domain)
        // A missing record and an empty title both lead to forwardLinkData.
        if (record?.title.isNullOrEmpty()) {
            fragment.forwardLinkData(url)
        }

        // 4. 刷新数据
        fragment.peekLinkViewModel().loadLinks()
    }

    /**
     * 显示已存在提示
     */
    private suspend fun HomeFragment.showExistsToast() {
        showToast(R.string.already_exists)
    }

    /**
     * 保存链接
     */
    private suspend fun HomeFragment.saveLink(title: String, url: String, domain: String, link: LinkEntity, fragment: HomeFragment, category: String) {
        // The insert runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            link.insert(title, url, domain, fragment, category)
        }
    }

    /**
     * 设置 title 和 url 后交给存储处理
     */
    private suspend fun HomeFragment.saveUrl(link: LinkEntity, title: String, url: String) {
        link.title = title
        link.url = url
        BrowserHelper.getDownloadManager().remove(link)
    }

    /**
     * 逐项处理数据后清除选中项
     */
    private suspend fun HomeFragment.processItems(items: List<IconData>, binding: BrowserFragmentHomeBinding) {
        for (item in items) {
            BrowserHelper.getDownloadManager().save(item.data)
        }
        // The selection is cleared on the main thread, only after every item has been saved.
        withContext(Dispatchers.Main) {
            clearAdapter(binding)
        }
    }

    /**
     * 更新适配器数据
     */
    private suspend fun HomeFragment.updateAdapter(items: List<IconData>) {
        // With no adapter, the call returns and nothing is updated.
        val adapter = peekLinkAdapter() ?: return
        val newItems = items.map { SelectionItem(it) }
        adapter.setItems(newItems)
    }

    /**
     * 移除选中项并刷新
     */
    private suspend fun HomeFragment.clearAdapter(binding: BrowserFragmentHomeBinding) {
        peekLinkAdapter()?.removeSelectedItems()
        enterSelectMode(binding)
    }

    /**
     * 刷新 Binding
     */
    private suspend fun HomeFragment.refreshBinding(binding: BrowserFragmentHomeBinding) {
        enterSelectMode(binding)
    }
}
