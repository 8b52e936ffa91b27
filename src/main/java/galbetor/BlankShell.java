/*
 * An empty abstract class, so it can be used only by extending it.
 */
package galbetor;

public abstract class BlankShell {
}
