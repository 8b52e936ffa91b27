package galbetor;

public final class ReservedStubFive {
}
