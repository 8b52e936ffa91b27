/*
 * Single-method contract turning an ItemEntry and a boolean flag into a String.
 */
package galbetor;

public interface TextFormatter {
    String format(ItemEntry itemEntry, boolean z);
}
