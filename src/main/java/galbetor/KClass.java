/*
 * Runtime class descriptor exposing simple and qualified names and an instance check.
 */
package galbetor;

public interface KClass<T> extends ReservedF, Classifier {
    String getSimpleName();

    String getQualifiedName();

    boolean isInstance(Object obj);
}
