/*
 * Pairs an optional name with an optional integer color value.
 */
package com.calculator.velrevel.soldemex.edit.text

/**
 * Either field may be null, and equality compares both fields.
 */
data class TextColorInfo(
    val name: String?,
    val color: Int?,
)
