package galbetor;

public interface EventChannel<E> extends CoroutineScopeHolder, SendChannel<E> {
}
