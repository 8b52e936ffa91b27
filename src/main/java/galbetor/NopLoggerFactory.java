/*
 * Returns SLF4J's shared no-op logger for every name, so nothing logged through it is recorded.
 */
package galbetor;

import org.slf4j.helpers.NOPLogger;

public class NopLoggerFactory implements ILoggerFactory {

    @Override
    public LoggerHandle getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }
}
