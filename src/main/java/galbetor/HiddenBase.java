package galbetor;

/**
 * Package-private with no members, so only classes in galbetor can extend it.
 */
abstract class HiddenBase {
}
