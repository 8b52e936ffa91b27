/*
 * Checks the protocol's name against exact, case-sensitive strings; "wss" counts as both secure
 * and WebSocket.
 */
package galbetor

/**
 * - Scheme validation helpers.
 */

fun ConnectionProtocol.isSecureScheme(): Boolean {
    return name == "https" || name == "wss"
}

fun ConnectionProtocol.isWebSocketScheme(): Boolean {
    return name == "ws" || name == "wss"
}
