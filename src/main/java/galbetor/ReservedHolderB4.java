package galbetor;

public final class ReservedHolderB4 {
}
