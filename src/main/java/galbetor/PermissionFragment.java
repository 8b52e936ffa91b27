/*
 * Hosts a PermissionRequestController in a platform Fragment. The fragment creates the controller
 * on attach and forwards lifecycle, activity-result and permission-result callbacks to it.
 * startChain takes the next PermissionChain from PermissionRequester2 and hands it to the
 * controller, but only when no chain is pending. Callbacks that arrive before a controller exists
 * throw an uninitialized-property exception, so the fragment must be attached first.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;

public final class PermissionFragment
  extends Fragment
{
  /**
   * Raw map emptied in onDestroyView through clearCache. A null map is skipped.
   */
  private HashMap cache;
  private PermissionRequestController handler;

  public void clearCache()
  {
    if (this.cache != null)
      this.cache.clear();
  }

  @Override
  public void onAttach(Context ctx)
  {
    super.onAttach(ctx);
    this.handler = new PermissionRequestController(new FragmentHost(this));
    this.handler.onStart();
  }

  @Override
  public void onAttach(Activity act)
  {
    super.onAttach(act);
    // Below API 23 the platform calls only onAttach(Activity), so the controller is created here
    // too for those versions.
    if (Build.VERSION.SDK_INT < 23)
    {
      this.handler = new PermissionRequestController(new FragmentHost(this));
      this.handler.onStart();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    PermissionRequestController handler = this.handler;
    if (handler == null) {
      // Throws instead of failing with a null pointer when a resume arrives before attach created
      // the controller.
      Intrinsics.throwUninitializedPropertyAccessException("handler");
    }
    handler.resumeIfWaiting();
  }

  @Override
  public void onPause() {
    PermissionRequestController handler = this.handler;
    if (handler == null) {
      Intrinsics.throwUninitializedPropertyAccessException("handler");
    }
    // Forwards to the controller before the superclass pause runs.
    handler.onChainResumed();
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }

  @Override
  public void onDetach() {
    PermissionRequestController handler = this.handler;
    if (handler == null) {
      Intrinsics.throwUninitializedPropertyAccessException("handler");
    }
    // Cancels the running chain while the controller is still reachable, before the fragment
    // detaches.
    handler.cancelChain();
    super.onDetach();
  }

  @Override
  public void onActivityResult(int n, int n2, Intent intent) {
    super.onActivityResult(n, n2, intent);
    PermissionRequestController handler = this.handler;
    if (handler == null) {
      Intrinsics.throwUninitializedPropertyAccessException("handler");
    }
    handler.onActivityResult(n, n2, intent);
  }

  @Override
  public void onStop() {
    PermissionRequestController handler = this.handler;
    if (handler == null) {
      Intrinsics.throwUninitializedPropertyAccessException("handler");
    }
    handler.onChainNotPending();
    super.onStop();
  }

  public void startChain()
  {
    PermissionRequestController handler = this.handler;
    // Nothing to do before the fragment is attached.
    if (handler == null)
    {
      return;
    }
    // Runs only one chain at a time. While one is pending, no next chain is fetched.
    if (handler.isPending())
    {
      return;
    }
    else
    {
      PermissionChain chain = PermissionRequester2.INSTANCE.getNextChain();
      // When getNextChain returns null, nothing is dispatched.
      if (chain != null)
        dispatchChain(chain);
    }


  }
  public void dispatchChain(PermissionChain chain)
  {
    Intrinsics.checkParameterIsNotNull(chain, "chain");
    PermissionRequestController handler = this.handler;
    if (handler == null) {
      Intrinsics.throwUninitializedPropertyAccessException("handler");
    }
    handler.startChain(chain);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    Intrinsics.checkParameterIsNotNull(permissions, "permissions");
    Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionRequestController handler = this.handler;
    if (handler == null) {
      Intrinsics.throwUninitializedPropertyAccessException("handler");
    }
    // Passes the request code and both arrays straight to the controller, which matches them to
    // its chain.
    handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
