/*
 * When invoked, this clears the progress-visibility tag stored on the HomeFragment's content view.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.Invokable
import com.renrafen.velrevel.browser.R

/**
 * 进度条可见性的标签重置
 */
internal class ProgressTagResetLambda(private val fragment: HomeFragment) : Invokable {
    override fun invoke() {
        // 尝试重置tag
        resetProgressTag()
    }

    /**
     * 重置进度条可见性标签
     */
    private fun resetProgressTag() {
        // With no content view there is no tag to clear, so the method returns.
        val contentView = fragment.contentView ?: return
        contentView.setTag(R.id.tag_progress_visibility, null)
    }
}
