/*
 * An empty final class with no fields or methods; only its type exists.
 */
package galbetor;

public final class SessionHolder2 {
}
