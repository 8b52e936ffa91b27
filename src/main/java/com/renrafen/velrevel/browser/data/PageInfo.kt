package com.renrafen.velrevel.browser.data

/** A page the launcher browser lists (home link, open screen): its address and title. */
interface PageInfo {
    val url: String

    val title: String
}
