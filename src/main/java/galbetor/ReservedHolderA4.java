package galbetor;

public final class ReservedHolderA4 {
}
