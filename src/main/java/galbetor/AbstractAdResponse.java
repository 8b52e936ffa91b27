/*
 * Empty abstract class with no fields, methods or declared supertype.
 */
package galbetor;

public abstract class AbstractAdResponse {
}
