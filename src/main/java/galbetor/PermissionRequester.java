/*
 * Holds a non-null presenter and turns each requestPermissions call into a new PermissionBuilder
 * for that presenter and the given permission names, checking both arguments for null.
 */
package galbetor;

public final class PermissionRequester {
    private final BaseContextPresenter target;

    public PermissionRequester(BaseContextPresenter baseContextPresenter) {
        Intrinsics.checkArgumentNotNull(baseContextPresenter, "target");
        this.target = baseContextPresenter;
    }

    /**
     * Each call creates an independent builder, and nothing is kept between calls.
     */
    public final PermissionBuilder requestPermissions(String ...permissions) {
        Intrinsics.checkArgumentNotNull(permissions, "permission");
        return new PermissionBuilder(this.target, permissions);
    }
}
