package galbetor;

public final class ReservedHolderD4 {
}
