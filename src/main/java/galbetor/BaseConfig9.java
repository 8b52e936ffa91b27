/*
 * Empty abstract class declaring no members; subclasses supply all behavior.
 */
package galbetor;

public abstract class BaseConfig9 {
}
