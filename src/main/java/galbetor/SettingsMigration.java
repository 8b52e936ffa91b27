package galbetor;

/**
 * Declares an empty final class holding no fields or methods.
 */
public final class SettingsMigration {
}
