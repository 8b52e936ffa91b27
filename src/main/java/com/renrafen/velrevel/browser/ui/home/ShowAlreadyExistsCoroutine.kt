/*
 * Shows the "already exists" string resource as a toast from HomeFragment.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R
import galbetor.showToast

// 显示已经存在
internal suspend fun HomeFragment.showAlreadyExistsCoroutine() {
    showToast(R.string.already_exists)
}
