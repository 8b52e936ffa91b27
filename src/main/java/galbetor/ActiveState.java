package galbetor;

final class ActiveState implements MarkerInterface {
    /**
     * This is the only instance because the constructor is private, so identity comparison with
     * ACTIVE is enough.
     */
    public static final ActiveState ACTIVE = new ActiveState();

    private ActiveState() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}
