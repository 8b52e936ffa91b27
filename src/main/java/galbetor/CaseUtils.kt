/*
 * Lowercases strings by shifting ASCII A to Z directly and passing non-ASCII chars to
 * lowercaseChar.
 */
package galbetor

fun String.lowerCaseView(): CaseInsensitiveKey {
    return CaseInsensitiveKey(this)
}

private fun toLowerChar(c: Char): Char {
    // '[' follows 'Z', so this range is exactly A to Z.
    if ('A' <= c && c < '[') {
        return c + ('a' - 'A')
    } else if (c < Char(0) || c >= Char(128)) {
        return c.lowercaseChar()
    } else {
        return c
    }
}

fun String.toLowerCase(): String {
    var index = -1

    for (i in this.indices) {
        val char = this[i]
        if (toLowerChar(char) != char) {
            index = i
            break
        }
    }

    // With nothing to change, the same instance is returned; "aBc" instead copies "a" and
    // lowercases from index 1.
    if (index == -1) {
        return this
    }

    val len = this.length
    val builder = StringBuilder(len)
    builder.append(this, 0, index)
    for (i in index .. this.lastIndex) {
        builder.append(toLowerChar(this[i]))
    }
    return builder.toString()
}
