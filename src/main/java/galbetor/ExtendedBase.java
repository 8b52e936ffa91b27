/*
 * Abstract subtype of ShortcutBase2 that adds no members.
 */
package galbetor;

public abstract class ExtendedBase extends ShortcutBase2 {
}
