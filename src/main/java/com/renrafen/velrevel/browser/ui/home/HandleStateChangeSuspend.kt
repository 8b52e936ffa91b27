/*
 * Turns a download event's action code into a title bar update on the home fragment; action codes
 * other than 5 and 4 are ignored.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadEvent2

class HandleStateChangeSuspend(
        private val event: DownloadEvent2,
        private val fragment: HomeFragment
) {
    fun run() {
        when (event.action) {
            5 -> {
                fragment.updateTitleBar(true)
            }

            4 -> {
                fragment.updateTitleBar(false)
            }
        }
    }
}
