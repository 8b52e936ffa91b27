/*
 * Declares an empty abstract base class with no fields or methods.
 */
package galbetor;

public abstract class LauncherFlags {
}
