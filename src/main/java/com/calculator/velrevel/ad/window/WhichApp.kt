/*
 * Lists three app kinds, gallery, video and browser, as plain constants.
 */
package com.calculator.velrevel.ad.window

enum class WhichApp {
    GALLERY,
    VIDEO,
    BROWSER
}
