package galbetor;

/**
 * An empty abstract base with no members. It only marks subclasses.
 */
public abstract class BaseDecoder {}
