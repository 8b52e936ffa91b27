package galbetor;

public final class ReservedHolderC4 {
}
