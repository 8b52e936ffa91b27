package galbetor;

public interface ConfirmListener {
    /**
     * It has a single abstract method, so a lambda can supply it.
     */
    void onConfirm();
}
