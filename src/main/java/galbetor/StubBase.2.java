package galbetor;

/**
 * Abstract and empty, with no fields, methods or constructors declared.
 */
public abstract class StubBase {}
