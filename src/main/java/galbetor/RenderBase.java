/*
 * Declares an empty abstract class that only serves as a common parent type.
 */
package galbetor;

public abstract class RenderBase {
}
