/*
 * Holds two nullable strings, available and visible, as plain data.
 */
package com.ixrazo.launcher.customscreen.news.taboola.model

data class EventsX(
    val available: String? = null,
    val visible: String?
)
