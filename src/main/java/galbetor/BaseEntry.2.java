package galbetor;

public abstract class BaseEntry {
}
