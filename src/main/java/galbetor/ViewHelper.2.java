package galbetor;

public final class ViewHelper {}
