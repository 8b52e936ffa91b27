package galbetor;

public abstract class EmptyHolder {
}
