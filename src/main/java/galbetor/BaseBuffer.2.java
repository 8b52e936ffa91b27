package galbetor;

public abstract class BaseBuffer {
}
