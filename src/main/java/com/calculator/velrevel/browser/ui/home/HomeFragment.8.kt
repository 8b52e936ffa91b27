package com.calculator.velrevel.browser.ui.home

import galbetor.AppUtils2
import galbetor.BrowserHelper
import galbetor.DeviceUtils
import galbetor.Invokable
import galbetor.MessageView
import galbetor.MimeUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>()
    , View.OnClickListener, MessageView {

    private var isHomeHidden = false

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): BrowserFragmentHomeBinding {
        return BrowserFragmentHomeBinding.inflate(inflater, container, false)
    }


    fun getEmptyView(): View? {
        return null
    }

    override fun showMessage(text: String) {
        // 获取文本输入框及其当前文本、焦点位置、选中范围
        val curEdit = binding?.searchEditText ?: return
        val selEnd = curEdit.selectionEnd
        val selStart = curEdit.selectionStart
        val content = curEdit.text

        // 如果全部选择了（选中范围等于总长度），则替换全部文本
        if (selEnd - selStart == content?.length) {
            curEdit.setText(text)
            curEdit.setSelection(text.length)
            return
        }

        // 光标之前的文本
        val start = curEdit.selectionStart
        // Only the text before the cursor counts for overlap matching. Anything after the cursor
        // is left alone.
        val strMessage = curEdit.text.toString().substring(0, start)

        // 根据输入内容优化插入：如果输入是域名常见的分隔符
        if (text == "/" || text == ".") {
            insertSearchText(text, start)
            return
        }

        // 处理 "www." 子串匹配逻辑
        if (text == "www.") {
            for (i in text.length downTo -1) {
                val substr = text.substring(0, i)
                if (strMessage.endsWith(substr)) {
                    val finalStr = text.substring(i)
                    insertSearchText(finalStr, start)
                    return
                }
            }
        }

        // 遍历文本查找可插入部分（避免重复内容）
        text.forEachIndexed { i, _ ->
            val substr = text.substring(0, i)
            if (strMessage.endsWith(substr)) {
                val finalStr = text.substring(i)
                insertSearchText(finalStr, start)
                return
            }
        }

        // 否则直接插入输入文本
        insertSearchText(text, start)
    }

    override fun onWebPageSelected(title: String?, url: String?) {
        if (title.isNullOrBlank() || url.isNullOrBlank()) return
        launch {
            saveToFavicon(FavIconTitleBean(url = url, title = title))
        }
    }

    override fun loadUrl(url: String?, forceRefresh: Boolean) {
        if (MimeUtils.isUrl(url)) {
            launch {
                if (binding != null) {
                    val isHome =
                        (url == BrowserHelper.getBrowserConfig().homePage)
                    switchToHomeMode(isHome)

                    // Loading is stopped before the progress is reset. Otherwise the old page
                    // could report progress after the reset to 0.
                    webView?.stopLoading()
                    onProgressChanged(0)

                    // The refresh happens before the new load is issued, so it applies to this
                    // load.
                    if (forceRefresh) {
                        webClient?.refresh()
                    }

                    webView?.loadUrl(url!!)
                    webClient?.requestAd(url!!)
                    updateNavigationButtons()
                }
            }
            // This runs right away, without waiting for the launched block.
            resetHomeLayout()
        }
        // This runs for any non-null url, even one that failed the URL check above.
        url?.let { onUrlChanged(it) }

    }

    override fun hideHomeView(hide: Boolean) {
        networkErrorView?.let {
            it.visibility = View.GONE
        }
        isHomeHidden = false
    }


    override fun saveRecord(
        base64: String, userAgent: String?, contentDisposition: String?,
        mimetype: String?, contentLength: Long
    ) {
        progressHelper.onDownloadStart(base64, userAgent, contentDisposition, mimetype, contentLength)

    }

    override fun updateDownloadButton(showAnimButton: Boolean, downloadType: Int) {
        val downloadButton = snifferButton
        if (downloadButton == null) return
        downloadButton.visibility = if (showAnimButton) View.VISIBLE else View.GONE
        val context = downloadButton.context
        // Type 3 shows the banned style. Every other type shows the normal download style.
        if (downloadType == 3) {
            downloadButton.backgroundTintList = AppCompatResources.getColorStateList(context, R.color.color_ban_download)
            downloadButton.setImageResource(R.drawable.ic_browser_download_ban)
        } else {
            downloadButton.backgroundTintList = AppCompatResources.getColorStateList(context, R.color.base_blue)
            downloadButton.setImageResource(R.drawable.ic_browser_download_floating)
        }
    }

    override fun setIconRes(resId: Int) {
        val binding = binding ?: return
        val editText = binding.searchEditText ?: return
        val start = editText.selectionStart
        val end = editText.selectionEnd
        // resId is used as a cursor offset. For example, with the cursor at 5 and resId -1, the
        // cursor moves to 4. The move only happens when nothing is selected and the result stays
        // within 0..length.
        val newPos = resId + start
        val length = editText.text?.length ?: 0
        if (start == end && newPos >= 0 && newPos <= length) {
            editText.setSelection(newPos)
        }
    }

    override fun checkEmptyTabs() {
        launch {
            val activity = activity as? BrowserActivity ?: return@launch
            val currentTab = findCurrentTab() ?: return@launch

            activity.exitController.closeTab(currentTab)
            if (activity.exitController.getTabs().isEmpty()) {
                activity.exitController.openTab()
            }
        }
    }

    private var linkAdapter: LinkAdapter? = null


    override fun updateDeleteButton(binding: BrowserFragmentHomeBinding) {
        val count = linkAdapter?.selectedCount ?: 0
        val enable = count > 0
        binding.deleteText.isClickable = enable
        binding.deleteText.alpha = if (enable) 1.0f else 0.3f
    }

    override fun animateDownloadButton(downloadType: Int, src: Int, onAnimEnd: Invokable) {
        val mWebView = webView ?: return
        val resources = VelreVelApplication.instance().resources
        val buttonSizePx = resources.getDimension(dimen.lib_percent_50dp)
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        var screenHeight = resources.displayMetrics.heightPixels.toFloat()
        // On round screens, the status bar height and the corner radius are added to the usable
        // height.
        val ctx = context
        if (ctx != null && DeviceUtils.isRoundScreen(ctx)) {
            screenHeight += (AppUtils2.getStatusBarHeight(ctx) + DeviceUtils.getRoundRadius(ctx)).toFloat()
        }

        binding?.downloadAnimButton?.visibility = View.VISIBLE

        // 设置不同下载类型的按钮样式和起始位置
        when (downloadType) {
            12 -> {
                binding?.downloadAnimButton?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.c_8B51E6)
                binding?.downloadAnimButton?.setImageResource(R.drawable.browser_ic_download_video)
                // Video downloads with src > 0 start at the bottom centre. For example, with a
                // width of 1080 and a 150 px button, x = 465, and with a height of 2000 and src
                // 200, y = 1800.
                if (src > 0) {
                    mWebView.downX = screenWidth / 2f - buttonSizePx / 2f
                    mWebView.downY = screenHeight - src
                }
            }

            11 -> {
                binding?.downloadAnimButton?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.c_FB529A)
                binding?.downloadAnimButton?.setImageResource(R.drawable.browser_ic_download_pic)
            }

            2 -> {
                binding?.downloadAnimButton?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.c_1D77FF)
                binding?.downloadAnimButton?.setImageResource(R.drawable.browser_ic_download_file)
            }
        }

        binding?.downloadAnimButton?.x = mWebView.downX
        binding?.downloadAnimButton?.y = mWebView.downY

        val scaleXAnim = ObjectAnimator.ofFloat(binding?.downloadAnimButton, "scaleX", 1f, 0.3f)
        val scaleYAnim = ObjectAnimator.ofFloat(binding?.downloadAnimButton, "scaleY", 1f, 0.3f)

        val progressBarLocation = IntArray(2)
        binding?.circleProgressBar?.getLocationOnScreen(progressBarLocation)
        // The end point is just above the progress bar and offset sideways by 7dp, so the button
        // lands next to it.
        val endY = progressBarLocation[1] - buttonSizePx - resources.getDimension(dimen.lib_percent_7dp)
        val endX = progressBarLocation[0] - buttonSizePx / 2 + resources.getDimension(dimen.lib_percent_7dp)

        // 以起点和进度按钮为边界的弧线轨迹
        val startY = mWebView.downY
        // This is the start mirrored about endY, so the oval is centred vertically on endY. For
        // example, startY 1800 and endY 200 give controlY -1400.
        val controlY = endY + (endY - startY)
        // The horizontal bounds are centred on downX, so a quarter arc runs from the start to the
        // end's column.
        var controlX1 = if (mWebView.downX < endX) endX else mWebView.downX + (mWebView.downX - endX)
        var controlX2 = if (mWebView.downX < endX) mWebView.downX - (endX - mWebView.downX) else endX
        // In RTL, both bounds are shifted by the same offset as the button's travel range.
        if (AppUtils2.isRtlSupported()) {
            val tmp = screenWidth - buttonSizePx
            controlX1 -= tmp
            controlX2 -= tmp
        }

        val path = Path().apply {
            if (mWebView.downX < endX) {
                // The sweep sign follows the side the end is on, so the arc turns toward it.
                addArc(controlX2, startY, controlX1, controlY, -90f, 90f)
            } else {
                addArc(controlX2, startY, controlX1, controlY, -90f, -90f)
            }
            // An oval with zero width or height adds nothing to the path. In that case a straight
            // line to the end is used.
            if (isEmpty) {
                if (AppUtils2.isRtlSupported()) {
                    val downX = mWebView.downX
                    val tmp = screenWidth - buttonSizePx
                    moveTo(downX - tmp, mWebView.downY)
                    lineTo(endX - tmp, endY)
                } else {
                    moveTo(mWebView.downX, mWebView.downY)
                    lineTo(endX, endY)
                }
            }
        }

        val pathAnim = ObjectAnimator.ofFloat(binding?.downloadAnimButton, "translationX", "translationY", path)

        AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim, pathAnim)
            duration = 600L
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The views may be gone by the time the animation ends. The failure is
                    // swallowed so that onAnimEnd still gets called.
                    runCatching {
                        binding?.downloadAnimButton?.isGone = true
                        binding?.circleProgressBar?.startAnim()
                    }.onFailure {
                        // 忽略异常
                    }
                    animation.cancel()
                    onAnimEnd.invoke(null)
                }
            })
            start()
        }
    }

    override fun enterSelectMode(binding: BrowserFragmentHomeBinding) {
        linkAdapter?.clearSelected(true)
        updateSelectedCount(binding, 0)
        updateSelectAllText(binding, false)
        showDefaultLayout(binding)
    }

    override fun showDefaultLayout(binding: BrowserFragmentHomeBinding) {
        binding.apply {
            editToolbar.visibility = View.GONE
            bottomEditLayout.visibility = View.GONE
            lineDivider.visibility = View.GONE
            toolbar.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun updateSingleSelectButton(binding: BrowserFragmentHomeBinding) {
        val enableEdit = linkAdapter?.selectedCount == 1
        binding.editText.apply {
            isEnabled = enableEdit
            alpha = if (enableEdit) 1.0f else 0.3f
        }
    }


    companion object {
        val defaultCount: Int get() = linkSpacing

        fun newInstance(
            outerFocus: Boolean,
            levelOnePage: Boolean,
            from: String
        ): HomeFragment {
            return Factory().newInstance(outerFocus, levelOnePage, from)
        }
    }

    class Factory {

        fun newInstance(
            outerFocus: Boolean,
            levelOnePage: Boolean,
            from: String
        ): HomeFragment {
            // These keys must match the ones the fragment reads back from its arguments.
            val args = Bundle().apply {
                putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
                putBoolean("EXTRA_LEVEL_ONE_PAGE", levelOnePage)
                putString("EXTRA_OPEN_FROM", from)
            }
            return HomeFragment().apply { arguments = args }
        }
    }
}
