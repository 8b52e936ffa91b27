package galbetor;

public final class ObjectWrapper2 implements Flow<Object> {
}
