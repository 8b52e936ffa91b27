/*
 * Empty abstract supertype; any behavior lives entirely in classes that extend it.
 */
package galbetor;

public abstract class BaseVideoState {
}
