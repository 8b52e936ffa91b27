package galbetor

import androidx.fragment.app.FragmentActivity

// 网页菜单：持有页面编辑、下载请求与下载状态的回调
class WebPageMenu(
    val activity: FragmentActivity,
    val onPageEdited: (WebPageInfo, String?, String?) -> Unit,
    val onDownloadRequest: (String?, WebPageInfo, String?, String?) -> Unit,
    val onDownloadStatus: (Int) -> Unit,
    url: String
) {
    val page = WebPageInfo(url)
}
