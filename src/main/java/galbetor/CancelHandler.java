/*
 * Abstract class that adds nothing to its superclass; subclasses supply everything.
 */
package galbetor;

public abstract class CancelHandler extends ht {

}
