/*
 * Connection message extension that displays the lifecycle_component_err_failed string as a toast.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

fun HomeFragment.showMessageConnection() {
    showToast(R.string.lifecycle_component_err_failed)
}
