package com.calculator.velrevel.note.utils.matcher

enum class MatcherInfoType {
    URL_MATCHER,
    PHONE_MATCHER,
    NONE_MATCHER
}
