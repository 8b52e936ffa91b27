package galbetor;

public final class ReservedAlpha { }
