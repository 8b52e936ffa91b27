/*
 * Empty abstract base class that gives subclasses no behavior.
 */
package galbetor;

public abstract class BaseDecoder {
}
