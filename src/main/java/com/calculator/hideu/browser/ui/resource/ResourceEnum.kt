/*
 * Lists the browser resource kinds, each with a fixed integer code.
 */
package com.calculator.hideu.browser.ui.resource

enum class ResourceEnum(val value: Int) {
    Page(0),
    Unknown(1),
    Image(2),
    Video(3),
    Audio(4),
}
