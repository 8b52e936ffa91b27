package galbetor;

/**
 * No-member abstract class serving solely as a shared parent type.
 */
public abstract class BaseTracker2 {
}
