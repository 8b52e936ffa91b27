/*
 * Formats a Url for display as scheme and host. A port suffix follows when the port is non-zero
 * and differs from the scheme's default port; otherwise the path follows.
 */
package galbetor

fun Url.toDisplayString(): String {
    val sb = StringBuilder()
    formatPrefix().also(sb::append)
    val port = port()
    if (port != 0 && port != schemeInfo().defaultPort) {
        RequestConfigs.formatPortSuffix(this).also(sb::append)
    } else {
        path().also(sb::append)
    }
    return sb.toString()
}

fun Url.formatPrefix(): String {
    val sb = StringBuilder()
    RequestConfigs.appendSchemeAndHost(sb, scheme(), host())
    return sb.toString()
}
