package galbetor;

public abstract class BaseNode {
}
