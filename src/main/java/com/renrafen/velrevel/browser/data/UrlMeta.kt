/*
 * Mutable pair of a page title and an optional icon string.
 */
package com.renrafen.velrevel.browser.data

data class UrlMeta (
    var title:String,
    var icon:String?=null
)
