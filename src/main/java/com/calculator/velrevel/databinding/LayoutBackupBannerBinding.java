/*
 * Wraps the views of the layout_backup_banner layout: a ConstraintLayout root holding three
 * TextViews found by the ids tvBannerContent, tvRetry and tvViewCloudService. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated view straight to bind. bind looks each id up in order and either returns a
 * binding whose fields all hold non-null views or throws naming the first id it could not find.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutBackupBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerContent;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView viewCloudService;

  private LayoutBackupBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerContent, @NonNull TextView retry,
      @NonNull TextView viewCloudService) {
    this.rootView = rootView;
    this.bannerContent = bannerContent;
    this.retry = retry;
    this.viewCloudService = viewCloudService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackupBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout parameters matching it;
    // attaching is done separately below, so a true attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_backup_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackupBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvBannerContent;
      TextView bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tvViewCloudService;
      TextView viewCloudService = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudService == null) {
        break missingId;
      }

      return new LayoutBackupBannerBinding((ConstraintLayout) rootView, bannerContent, retry,
          viewCloudService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
