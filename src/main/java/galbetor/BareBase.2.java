package galbetor;

/**
 * Abstract with no members, adding nothing beyond Object.
 */
public abstract class BareBase {}
