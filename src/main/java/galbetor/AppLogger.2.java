/*
 * Interface of four methods, each taking a message string and variable arguments.
 */
package galbetor;

public interface AppLogger {

    void d(String message, Object... args);

    void i(String message, Object... args);

    void w(String message, Object... args);

    void e(String message, Object... args);

}
