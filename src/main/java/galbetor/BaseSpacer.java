/*
 * Empty public abstract class declaring no fields or methods.
 */
package galbetor;

public abstract class BaseSpacer {

}
