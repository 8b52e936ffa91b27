package com.renrafen.velrevel.browser.ui.home

/** Content types of a typed address's resource: media spans 2 to 12, a page lies outside. */
object Command {
    const val TYPE_HTML = 1
    const val TYPE_VIDEO = 12
}
