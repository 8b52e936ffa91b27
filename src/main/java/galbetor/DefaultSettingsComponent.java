/*
 * Final subclass of DefaultDialogConfig that adds no members of its own.
 */
package galbetor;

public final class DefaultSettingsComponent extends DefaultDialogConfig {
}
