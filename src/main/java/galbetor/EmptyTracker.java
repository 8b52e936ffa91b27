/*
 * Final subclass of DefaultConfigChooser that adds nothing and only inherits its behavior.
 */
package galbetor;

public final class EmptyTracker extends DefaultConfigChooser {
}
