package galbetor;

public final class ReservedStubSix {
}
