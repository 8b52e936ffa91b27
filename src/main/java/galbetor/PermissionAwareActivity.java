/*
 * Abstract base that holds a Context, possibly null, and leaves permission requests and activity
 * launches to subclasses; its helpers fall back to null or false without a context.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;

public abstract class PermissionAwareActivity extends UtilityBase {
  private final Context context;

  private PermissionAwareActivity(Context context) {
    super(null);
    this.context = context;
  }

  /**
   * The only public constructor; marker is ignored.
   */
  public PermissionAwareActivity(Context context, ReservedSlot80 marker) {
    this(context);
  }

  public abstract void requestPermissions(String[] permissions, int requestCode);

  public abstract void startActivityForRequest(Intent intent, int requestCode);

  public final Context getContext() {
    return this.context;
  }

  public final String getPackageName() {
    return this.context != null ? this.context.getPackageName() : null;
  }

  public final boolean hasNetworkPermission() {
    // With a context, the answer comes from isContextValid.
    return this.context != null ? PermissionsKtKt.isContextValid(this.context) : false;
  }
}
