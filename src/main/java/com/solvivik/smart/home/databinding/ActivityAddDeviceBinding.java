/*
 * Binding type that exposes the ConstraintLayout held in rootView through getRoot, the one member
 * ViewBinding requires.
 */
package com.solvivik.smart.home.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
