/*
 * Final subclass that adds nothing to DefaultConfigChooser.
 */
package galbetor;

public final class DefaultChooser extends DefaultConfigChooser {
}
