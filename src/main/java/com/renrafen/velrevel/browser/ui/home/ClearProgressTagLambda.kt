/*
 * Removes the progress-visibility tag from the fragment's content view, skipping when it is null.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R

internal class ClearProgressTagLambda(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() { fragment.contentView?.setTag(R.id.tag_progress_visibility, null) }
}
