package galbetor;

public abstract class BaseUnit {
}
