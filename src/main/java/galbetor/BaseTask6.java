package galbetor;

public abstract class BaseTask6 {
}
