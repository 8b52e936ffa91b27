package galbetor;

public final class ReservedLambda { }
