/*
 * Rebuilds the home fragment's views from the binding, without removing unselected adapter entries
 * first.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding

suspend fun EditShortcutUiUpdateCoroutine(fragment: HomeFragment, binding: Browser2FragmentHomeBinding) {
    fragment.initViews(binding)
}
