/*
 * Empty abstract class; it holds no data and runs no code.
 */
package galbetor;

public abstract class Reserved13 {
}
