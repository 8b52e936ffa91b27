/*
 * Holds a source's icon url, id and title, all nullable strings.
 */
package com.ixrazo.launcher.customscreen.news.taboola.model

data class Source(
    val icon_url: String? = null,
    val id: String? = null,
    val title: String?
)
