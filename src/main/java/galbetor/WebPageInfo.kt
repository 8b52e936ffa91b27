package galbetor

// 网页信息：当前页面的地址与标题（快捷方式编辑、下载回调中使用）
class WebPageInfo(var url: String? = null, var title: String? = null)
