package galbetor;

public final class ReservedKappa { }
