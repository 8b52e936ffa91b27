/*
 * Parses a URL string into a RequestConfig, writing protocol, user info, host, port, path
 * segments, query parameters and fragment into the builder passed in. parseUrl wraps parseUrlInto
 * so any failure surfaces as a ktor URLParserException, and returns the builder unchanged for
 * blank input. parseUrlInto scans left to right with index arithmetic: scheme, leading slashes,
 * file and mailto special cases, then authority, path, query and fragment, each helper working
 * between a start and end index. Path segments are merged with those already in the builder, so
 * relative input resolves against its current path.
 */
package galbetor

import io.ktor.http.URLParserException

object UrlParser {
    /**
     * A list holding one empty segment is how this parser represents a path of just "/".
     */
    val rootPath: List<String> = listOf("")

    private fun parseQuery(builder: RequestConfig, urlString: String, start: Int, end: Int): Int {
        val queryStart = start + 1
        // start points at '?'; when nothing follows it, only the trailing-query flag is set and no
        // parameters are added.
        if (queryStart == end) {
            builder.setTrailingQuery(true)
            return end
        }
        // indexOf returns -1 when there is no '#', which takeIf turns into end; the returned index
        // lets the caller parse the fragment from there.
        val queryEnd = urlString.indexOf('#', queryStart).takeIf { it > 0 }
            ?: end
        val part = urlString.substring(queryStart, queryEnd)
        parseQueryString(part, decode = false).forEach { key, values ->
            builder.getParameters().appendAll(key, values)
        }
        return queryEnd
    }

    private fun countLeadingChar(urlString: String, start: Int, end: Int, c: Char): Int {
        var count = 0
        // Counts consecutive copies of c from start without passing end, so "//host" gives 2.
        while (start + count < end && urlString[start + count] == c) {
            count++
        }
        return count
    }

    private fun parseHostAndPort(builder: RequestConfig, urlString: String, start: Int, end: Int) {
        // A colon outside brackets splits host from port, so "[::1]:8080" gives host "[::1]" and
        // port 8080; with no port, or an empty one after ':', port is set to 0, and non-digits
        // make toInt throw.
        val index = findPortSeparator(urlString, start, end)
            .takeIf { it > 0 }
            ?: end
        builder.setHost(urlString.substring(start, index))
        val portStart = index + 1
        if (portStart < end) {
            builder.setPort(urlString.substring(portStart, end).toInt())
        } else {
            builder.setPort(0)
        }
    }

    private fun findSchemeEnd(urlString: String, start: Int, end: Int): Int {
        val c: Char = urlString.get(start)
        // A first character that is not a letter is recorded as illegal but only reported if a ':'
        // later confirms a scheme.
        var illegalIndex = if (c in 'a'..'z' || c in 'A'..'Z') -1 else start
        var index = start
        while (index < end) {
            val current: Char = urlString.get(index)
            if (current == ':') {
                if (illegalIndex != -1) {
                    throw IllegalArgumentException("Illegal character in scheme at position $illegalIndex")
                }
                // Returns the scheme length; "1http:" throws, while "a b/c" returns -1 because '/'
                // comes before any ':'.
                return index - start
            }
            if (current == '/' || current == '?' || current == '#') {
                return -1
            }
            // After the first character only letters, digits, '.', '+' and '-' are allowed; only
            // the first offending position is kept.
            if (illegalIndex == -1 && current !in 'a'..'z' && current !in 'A'..'Z' && current !in '0'..'9' && current != '.' && current != '+' && current != '-') {
                illegalIndex = index
            }
            index++
        }
        return -1
    }

    private fun findPortSeparator(urlString: String, start: Int, end: Int): Int {
        var insideBrackets = false
        for (index in start until end) {
            val c: Char = urlString.get(index)
            // Colons between '[' and ']' belong to an IPv6 literal and are skipped.
            if (c == '[') {
                insideBrackets = true
            } else if (c == ']') {
                insideBrackets = false
            } else if (c == ':' && !insideBrackets) {
                return index
            }
        }
        return -1
    }

    private fun parseFilePath(builder: RequestConfig, urlString: String, start: Int, end: Int, slashCount: Int) {
        when (slashCount) {
            2 -> {
                val nextSlash = urlString.indexOf('/', start)
                if (nextSlash != -1 && nextSlash != end) {
                    builder.setHost(urlString.substring(start, nextSlash))
                    builder.setEncodedPath(urlString.substring(nextSlash, end))
                    return
                }
                builder.setHost(urlString.substring(start, end))
            }
            3 -> {
                builder.setHost("")
                builder.setEncodedPath("/" + urlString.substring(start, end))
            }
            else -> throw IllegalArgumentException("Invalid file url: $urlString")
        }
    }

    private fun parseFragment(builder: RequestConfig, urlString: String, start: Int, end: Int) {
        // Only sets a fragment when start is on '#'; a trailing "#" gives an empty fragment.
        if (start < end && urlString.get(start) == '#') {
            builder.setFragment(urlString.substring(start + 1, end))
        }
    }

    private fun parseMailto(builder: RequestConfig, urlString: String, start: Int, end: Int) {
        var atIndex = urlString.indexOf("@", start)
        if (atIndex == -1) {
            throw IllegalArgumentException("Invalid mailto url: $urlString, it should contain '@'.")
        }
        // Text before the first '@' becomes the percent-decoded mail user and the rest up to end
        // becomes the host.
        builder.setMailUser(urlString.substring(start, atIndex).decodeURLPart())
        atIndex += 1
        builder.setHost(urlString.substring(atIndex, end))
    }

    fun parseUrl(builder: RequestConfig, urlString: String): RequestConfig {
        if (urlString.isBlank()) {
            return builder
        }
        try {
            return parseUrlInto(builder, urlString)
        } catch (throwable: Throwable) {
            throw URLParserException(urlString, throwable);
        }
    }


    fun parseUrlInto(builder: RequestConfig, urlString: String): RequestConfig {
        // start and end trim surrounding whitespace; a blank string would give start -1, which
        // parseUrl avoids by returning first.
        var start = urlString.indexOfFirst { !it.isWhitespace() }
        val lastIndex = urlString.indexOfLast { !it.isWhitespace() }
        val end = lastIndex + 1
        val schemeLength = findSchemeEnd(urlString, start, end)
        if (schemeLength > 0) {
            val scheme = urlString.substring(start, start + schemeLength)
            // Without a scheme the builder keeps its existing protocol, and the file and mailto
            // checks below use that one.
            builder.setProtocol(URLProtocol.Companion.createOrDefault(scheme))
            start += schemeLength + 1
        }
        val leadingCount = countLeadingChar(urlString, start, end, '/')
        var pathStart = start + leadingCount
        if (builder.getProtocol().getName() == "file") {
            parseFilePath(builder, urlString, pathStart, end, leadingCount)
            return builder
        }
        if (builder.getProtocol().getName() == "mailto") {
            // require throws IllegalArgumentException if any slash follows "mailto:".
            require(leadingCount == 0)
            parseMailto(builder, urlString, pathStart, end)
            return builder
        }
        if (leadingCount >= 2) {
            // has authority component
            while (true) {
                val index = urlString.indexOfAny(
                    charArrayOf('@', '/', '\\', '?', '#'),
                    pathStart
                ).takeIf { it > 0 } ?: end

                if (index < end && urlString.get(index) == '@') {
                    // user info, optionally with a password after ':'
                    val colonIndex =
                        findPortSeparator(urlString, pathStart, index)
                    if (colonIndex != -1) {
                        builder.setUser(urlString.substring(pathStart, colonIndex))
                        builder.setPassword(urlString.substring(colonIndex + 1, index))
                    } else {
                        builder.setUser(urlString.substring(pathStart, index))
                    }
                    pathStart = index + 1
                } else {
                    parseHostAndPort(builder, urlString, pathStart, index)
                    pathStart = index
                    break
                }
            }
        }
        if (pathStart >= end) {
            // no path, query, fragment
            builder.setPathSegments(if (urlString.get(lastIndex) == '/') rootPath else emptyList())
            return builder
        } else {
            // has path, query, fragment
            builder.setPathSegments(if (leadingCount == 0) builder.getPathSegments().dropLast(1) else emptyList())
        }

        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
            .takeIf { it > 0 }
            ?: end

        if (pathEnd > pathStart) {
            // has path component
            val path = urlString.substring(pathStart, pathEnd)
            // A lone root segment is dropped so appending does not produce a doubled leading
            // slash.
            val segments =
                if (builder.getPathSegments().size == 1 && builder.getPathSegments().first()
                        .isEmpty()
                ) emptyList() else builder.getPathSegments()
            val pathParts = if (path == "/") rootPath else path.split('/')
            // With one leading slash pathStart is already past it, so the root marker is
            // prepended: "/a/b" gives ["", "a", "b"]; after an authority pathStart is still on
            // '/', and split yields that empty first segment itself.
            val prefix = if (leadingCount == 1) rootPath else emptyList()
            builder.setPathSegments(segments + (prefix + pathParts))
            pathStart = pathEnd
        }
        // The query is parsed only when the remaining text starts with '?', and the fragment is
        // then looked for where the query ended.
        if (pathStart < end && urlString.get(pathStart) == '?') {
            val queryEnd = parseQuery(builder, urlString, pathStart, end)
            parseFragment(builder, urlString, queryEnd, end)
        } else {
            parseFragment(builder, urlString, pathStart, end)
        }
        return builder
    }
}
