/*
 * Builds URI text from a RequestConfig and fills its path segments from a path string. appendUri
 * writes the scheme and then branches. The file and mailto schemes get short forms and return
 * early. Other schemes get "://", the authority, the path and query through
 * RequestConfigs.appendPathAndQuery, and then an optional fragment. getPath rebuilds the path from
 * the segments with joinPath, which undoes the split done in setPath.
 */
package galbetor

internal fun RequestConfig.setPath(value: String) = setPathSegments(
    when {
        // A blank value gives no segments, and "/" takes the root path from UrlParser. Otherwise
        // the value is split, so "a/b" gives ["a","b"] and "/a" gives ["","a"], and that leading
        // empty segment brings the slash back when joined.
        value.isBlank() -> emptyList()
        value == "/" -> UrlParser.getRootPath()
        else -> value.split('/').toMutableList()
    }
)

/**
 * Returns the same appendable that was passed in, so calls can be chained.
 */
internal fun RequestConfig.appendTo(appendable: Appendable): Appendable {
    return appendUri(this, appendable)
}


private fun Appendable.appendFileUri(host: String, path: String) {
    append("://")
    append(host)

    if (!path.startsWith('/')) {
        append('/')
    }
    append(path)
}

private fun Appendable.appendMailtoUri(rawPath: String, host: String) {
    // The mailto form has no "//" and writes the raw path before the host.
    append(":")
    append(rawPath)
    append(host)
}

private fun appendUri(config: RequestConfig, appendable: Appendable): Appendable {
    appendable.append(config.scheme.name)

    when (config.scheme.name) {
        "file" -> {
            appendable.appendFileUri(config.host, getPath(config))
            return appendable
        }

        "mailto" -> {
            appendable.appendMailtoUri(getRawPath(config), config.host)
            return appendable
        }
    }
    appendable.append("://")
    appendable.append(getAuthority(config))

    RequestConfigs.appendPathAndQuery(
        appendable,
        getPath(config),
        config.query,
        config.isEncoded
    )

    if (config.fragment.isNotEmpty()) {
        appendable.append('#')
        appendable.append(config.fragment)
    }
    return appendable
}


internal fun getPath(config: RequestConfig): String {
    return joinPath(config.pathSegments)
}


internal fun getAuthority(config: RequestConfig): String {
    return buildString {
        append(config.host)
        // The port is only written when it is set and differs from the scheme's default
        if(config.port != 0 && config.port != config.scheme.defaultPort){
            append(":")
            append(config.port.toString())
        }
    }
}

internal fun getRawPath(config: RequestConfig): String {
    return buildString {
        // Uses the encoded segments, and passes isEncodedPath so the helper knows their encoding
        // state.
        RequestConfigs.appendRawPath(
            this,
            config.encodedPathSegments,
            config.isEncodedPath
        )
    }
}

/**
 * A single empty segment becomes "/" so that a root path still renders. Several segments are
 * joined with "/", so ["","a"] gives "/a".
 */
private fun joinPath(segments: List<String>): String {
    return when {
        segments.isEmpty() -> ""
        segments.size == 1 -> {
            val single = segments.single()
            if (single.isEmpty()) "/" else single
        }

        else -> {
            segments.joinToString("/")
        }
    }
}
