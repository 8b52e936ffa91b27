package galbetor;

/**
 * Abstract and empty; subclasses inherit nothing from it but Object.
 */
public abstract class BlankBase {}
