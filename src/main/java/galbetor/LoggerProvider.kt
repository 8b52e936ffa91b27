/*
 * Gets an SLF4J logger for the given name from LoggerFactory.
 */
package galbetor

import org.slf4j.Logger
import org.slf4j.LoggerFactory

fun getLogger(name: String): Logger {
    return LoggerFactory.getLogger(name)
}
