package galbetor;

/**
 * Abstract and empty; holds no state and defines no behaviour.
 */
public abstract class EmptyHolder {}
