package galbetor;

public final class Spare {}
