/*
 * Lookup helpers for a Compose ViewRootForInspector. Both base lookups return null for every
 * inspector, and the Of variants forward to them, so callers get null whatever they pass.
 */
package galbetor;

import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewRootForInspector;

public abstract class ViewRootInspectorUtil {

  /**
   * Returns null whatever inspector is passed; callers must handle the null.
   */
  public static AbstractComposeView findComposeView(ViewRootForInspector inspector) {
    return null;
  }


  public static AbstractComposeView findComposeViewOf(ViewRootForInspector inspector) {
    return findComposeView(inspector);
  }

  public static View findRootViewOf(ViewRootForInspector inspector) {
    return findRootView(inspector);
  }

  /**
   * Returns null for any inspector, so findRootViewOf returns null too.
   */
  public static View findRootView(ViewRootForInspector inspector) {
    return null;
  }
}
