/*
 * Package-private abstract subclass of ShortcutBase that adds no members.
 */
package galbetor;

abstract class ShortcutBase2 extends ShortcutBase {
}
