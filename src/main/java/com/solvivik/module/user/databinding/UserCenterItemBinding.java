/*
 * Implements ViewBinding by returning its private NormalItemView root from getRoot, the only view
 * it keeps.
 */
package com.solvivik.module.user.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.view.NormalItemView;

public final class UserCenterItemBinding implements ViewBinding {
  @NonNull
  private NormalItemView rootView;

  @Override
  @NonNull
  public NormalItemView getRoot() {
    return rootView;
  }
}
