/*
 * Empty abstract base class that declares no fields or methods of its own.
 */
package galbetor;

public abstract class AbstractHolder2 {
}
