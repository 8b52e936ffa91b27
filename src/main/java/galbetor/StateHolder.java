/*
 * Package-private final wrapper that keeps one Activatable in a public final field.
 */
package galbetor;

final class StateHolder {
    public final Activatable state;

    public StateHolder(Activatable state) {
        this.state = state;
    }
}
