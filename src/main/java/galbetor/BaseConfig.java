/*
 * Abstract base class with an empty body and no members.
 */
package galbetor;

public abstract class BaseConfig {
}
