package galbetor;

public final class ReservedStubFour {
}
