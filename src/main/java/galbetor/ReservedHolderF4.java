package galbetor;

public final class ReservedHolderF4 {
}
