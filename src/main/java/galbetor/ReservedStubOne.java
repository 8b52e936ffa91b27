package galbetor;

public final class ReservedStubOne {
}
