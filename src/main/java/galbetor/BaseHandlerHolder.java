/*
 * Declares an empty abstract class with no fields or methods.
 */
package galbetor;

public abstract
class BaseHandlerHolder
{
}
