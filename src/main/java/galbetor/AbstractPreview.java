package galbetor;

/**
 * Package-private and empty, so only classes in galbetor can extend it.
 */
abstract
class AbstractPreview {
}
