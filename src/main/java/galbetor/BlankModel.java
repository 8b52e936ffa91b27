/*
 * An empty abstract class, instantiable only through a concrete subclass.
 */
package galbetor;

public abstract class BlankModel {
}
