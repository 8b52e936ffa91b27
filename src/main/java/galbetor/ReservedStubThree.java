package galbetor;

public final class ReservedStubThree {
}
