/*
 * Single-method contract that reports whether something is ready.
 */
package galbetor;

public interface ReadyChecker {
    boolean isReady();
}
