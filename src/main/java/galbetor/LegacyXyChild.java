package galbetor;

/**
 * Adds nothing to LegacyXyBase; all behaviour comes from the base class.
 */
class LegacyXyChild extends LegacyXyBase {
}
