/*
 * Declaration container that also exposes a runtime Class through getType.
 */
package galbetor;

public interface TypedClassHolder extends DeclarationContainer {
   Class<?> getType();
}
