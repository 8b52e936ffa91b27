package galbetor;

/**
 * Abstract subclass of SequenceKt that adds no members of its own.
 */
public abstract class CoroutineRunner2 extends SequenceKt {
}
