/*
 * Stateless singleton reached only through INSTANCE, since the constructor is private.
 */
package galbetor;

public final class NoOpHolder2 {

    public static final NoOpHolder2 INSTANCE = new NoOpHolder2();

    private NoOpHolder2() {
    }
}
