package galbetor;

public final class ReservedHolderE5 {
}
