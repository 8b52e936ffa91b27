/*
 * Final subclass of DefaultConfigChooser that adds and overrides nothing.
 */
package galbetor;

public final class ObfuscatedScopeSubclass extends DefaultConfigChooser {
}
