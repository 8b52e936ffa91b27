package galbetor;

/**
 * Abstract type with no members; it declares no behaviour.
 */
public abstract class Task2 {
}
