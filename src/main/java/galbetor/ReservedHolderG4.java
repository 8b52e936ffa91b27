package galbetor;

public final class ReservedHolderG4 {
}
