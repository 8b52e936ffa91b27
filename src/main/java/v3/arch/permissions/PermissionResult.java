/*
 * Permission request outcomes, each with a fixed integer code from 1 to 5.
 */
package v3.arch.permissions;

public enum PermissionResult {

    GRANTED(1),
    DENIED(2),
    PERMANENTLY_DENIED(3),
    ERROR(4),
    IGNORE(5);

    private final int data;

    private PermissionResult(int data) {
        this.data = data;
    }

    public final int getData() {
        return this.data;
    }

    /**
     * True only for codes 2 and 3, DENIED and PERMANENTLY_DENIED.
     */
    public final boolean isRetryState() {
        return this.data == 2 || this.data == 3;
    }

}
