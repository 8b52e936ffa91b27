/*
 * Logging contract with debug, info and warn levels that take a message and arguments. ErrorLogger
 * adds a plain error method.
 */
package galbetor;

public interface Logger2 {

    interface ErrorLogger extends Logger2 {
        void error(String str);
    }

    void debug(String str, Object... objArr);

    void info(String str, Object... objArr);

    void warn(String str, Object... objArr);
}
