/*
 * Empty abstract base class; it holds no data and no logic.
 */
package galbetor;

public abstract class BaseRequest5 {
}
