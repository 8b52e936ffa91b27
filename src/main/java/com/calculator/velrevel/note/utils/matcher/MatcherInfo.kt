/*
 * Immutable holder pairing a start and end offset with text and a type.
 */
package com.calculator.velrevel.note.utils.matcher

/**
 * Not a data class, so two instances compare equal only by identity.
 */
class MatcherInfo(
    val start: Int,
    val end: Int,
    val data: String,
    val type: MatcherInfoType
)
