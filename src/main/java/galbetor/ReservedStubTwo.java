package galbetor;

public final class ReservedStubTwo {
}
