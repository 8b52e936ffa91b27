package galbetor;

public final class PlaceholderHolder22 {}
