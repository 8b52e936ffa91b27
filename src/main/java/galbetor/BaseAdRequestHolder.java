/*
 * Empty abstract class; instances exist only as subclasses that add their own members.
 */
package galbetor;

public abstract class BaseAdRequestHolder {
}
