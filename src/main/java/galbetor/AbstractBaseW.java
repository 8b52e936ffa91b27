/*
 * Abstract class with an empty body and no declared superclass.
 */
package galbetor;

public abstract class AbstractBaseW {
}
