/*
 * Declares an empty final class holding no fields or methods.
 */
package galbetor;

public final class SettingsDefaults {
}
