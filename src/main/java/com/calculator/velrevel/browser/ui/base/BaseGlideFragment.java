/*
 * Fragment base that owns a Glide RequestManager created in onCreate with Glide.with(this), so
 * image loads are tied to this fragment's lifecycle. Until onCreate has run,
 * getGlideRequestManager throws instead of handing back null.
 */
package com.calculator.velrevel.browser.ui.base;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public abstract class BaseGlideFragment<T extends ViewBinding>
    extends BrowserBaseFragment<T> {
  public RequestManager glideRequestManager;

  public final void setGlideRequestManager(RequestManager value) {
    Intrinsics.checkNotNullParameter(value, "<set-?>");
    this.glideRequestManager = value;
  }

  /**
   * A null field throws Kotlin's UninitializedPropertyAccessException, for example when this is
   * called before onCreate; the return null after it is never reached because that call throws.
   */
  public final RequestManager getGlideRequestManager() {
    RequestManager manager = this.glideRequestManager;
    if (manager != null) {
      return manager;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mGlideRequestManager");
      return null;
    }
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RequestManager manager = Glide.with(this);
    Intrinsics.checkNotNullExpressionValue(manager, "with(this)");
    setGlideRequestManager(manager);
  }
}
