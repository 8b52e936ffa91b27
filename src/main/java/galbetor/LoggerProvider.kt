package galbetor

/**
 * Delegates every call to LoggerFactory.getLogger with the given name.
 */
fun getLogger(name: String): Logger {
    return LoggerFactory.getLogger(name)
}
