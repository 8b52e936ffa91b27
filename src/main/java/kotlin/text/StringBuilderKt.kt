package kotlin.text

/**
 * Clears the content of this string builder and makes it empty.
 */
public fun StringBuilder.clear(): StringBuilder {
    // setLength(0) empties the content; returning this allows call chaining.
    this.setLength(0)
    return this
}
