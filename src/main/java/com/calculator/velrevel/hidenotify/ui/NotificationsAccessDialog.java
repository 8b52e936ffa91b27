/*
 * A dialog typed to the notifications-access layout binding, so the shared BaseDialog base works
 * with that generated binding class for its view.
 */
package com.calculator.velrevel.hidenotify.ui;

import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.base.BaseDialog;
import com.calculator.velrevel.databinding.DialogNotificationsAccessBinding;

public final class NotificationsAccessDialog extends BaseDialog<DialogNotificationsAccessBinding> {
  @Override
  protected DialogNotificationsAccessBinding createBinding() {
    throw new AbstractMethodError();
  }

  protected NotificationsAccessDialog() {
    super(null, 0, false);
  }
}
