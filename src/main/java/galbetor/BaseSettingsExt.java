/*
 * Subclasses BaseSettings without adding or overriding anything, so it behaves exactly like its
 * parent.
 */
package galbetor;

public class BaseSettingsExt extends BaseSettings {
}
